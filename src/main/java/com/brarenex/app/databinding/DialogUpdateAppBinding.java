/*
 * Binds the dialog_update_app layout, exposing an icon, a message text and two buttons, update and
 * remind later, from a RelativeLayout root. inflate builds the tree and bind resolves the four
 * children below it by ID; a binding exists only if all four were found, otherwise bind throws
 * naming the first missing ID.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarenex.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnRemindLater;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final MaterialTextView txtMessage;

  private DialogUpdateAppBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnRemindLater, @NonNull MaterialButton btnUpdate,
      @NonNull AppCompatImageView imgIcon, @NonNull MaterialTextView txtMessage) {
    this.rootView = rootView;
    this.btnRemindLater = btnRemindLater;
    this.btnUpdate = btnUpdate;
    this.imgIcon = imgIcon;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without container layout params and not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks is remind later, update, icon, message; id is reassigned before each
    // lookup, so after a break it still holds the failing ID, e.g. R.id.img_icon if only the icon
    // is absent.
    missingId: {
      id = R.id.btn_remind_later;
      MaterialButton btnRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindLater == null) {
        break missingId;
      }

      id = R.id.btn_update;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txt_message;
      MaterialTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DialogUpdateAppBinding((RelativeLayout) rootView, btnRemindLater, btnUpdate,
          imgIcon, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
