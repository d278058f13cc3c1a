/*
 * Binds the bottom_sheet_base layout, whose LinearLayoutCompat root holds one required toggle
 * image. inflate creates the view from the layout and passes it to bind, which finds the image by
 * id. bind throws when the image is absent.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarenex.app.R;

public final class BottomSheetBaseBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView imgToggle;

  private BottomSheetBaseBinding(LinearLayoutCompat rootView,
      AppCompatImageView imgToggle) {
    this.rootView = rootView;
    this.imgToggle = imgToggle;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static BottomSheetBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetBaseBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup break straight to the throw below while skipping the
    // return.
    missingId: {
      id = R.id.img_toggle;
      AppCompatImageView imgToggle = ViewBindings.findChildViewById(rootView, id);
      if (imgToggle == null) {
        // id still holds R.id.img_toggle here, and the message reports that id.
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a root of another type throws
      // ClassCastException.
      return new BottomSheetBaseBinding((LinearLayoutCompat) rootView, imgToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
