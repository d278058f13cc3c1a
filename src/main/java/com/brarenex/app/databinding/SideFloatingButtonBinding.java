/*
 * Binds R.layout.side_floating_button, a LinearLayoutCompat root with one required image child.
 * Because there is only one lookup, bind throws at once when the image is absent instead of using
 * a labeled block; otherwise it builds the binding around the cast root.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarenex.app.R;

public final class SideFloatingButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  private SideFloatingButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgIcon) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SideFloatingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.side_floating_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideFloatingButtonBinding bind(@NonNull View rootView) {
    // If img_icon is missing, the NullPointerException message carries its full resource name. If
    // the root is not a LinearLayoutCompat, the cast below throws ClassCastException even though
    // the lookup succeeded.
    int id = R.id.img_icon;
    AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
    if (imgIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new SideFloatingButtonBinding((LinearLayoutCompat) rootView, imgIcon);
  }
}
