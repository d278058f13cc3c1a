/*
 * Binds a RelativeLayout that holds a text input, a clear icon and a title label. There is no
 * inflate method here, so the caller must pass an already inflated root to bind. bind checks the
 * three children in order and throws a NullPointerException naming the first missing ID.
 */
package com.brarenex.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarenex.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class ViewFiledBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText eTxtFiled;

  @NonNull
  public final AppCompatImageView imgClear;

  @NonNull
  public final MaterialTextView txtTitle;

  private ViewFiledBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText eTxtFiled, @NonNull AppCompatImageView imgClear,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.eTxtFiled = eTxtFiled;
    this.imgClear = imgClear;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFiledBinding bind(@NonNull View rootView) {
    int id;
    // With eTxtFiled found but img_clear missing, id is R.id.img_clear at the break, so the
    // message ends with that view's resource name.
    missingId: {
      id = R.id.e_txt_filed;
      TextInputEditText eTxtFiled = ViewBindings.findChildViewById(rootView, id);
      if (eTxtFiled == null) {
        break missingId;
      }

      id = R.id.img_clear;
      AppCompatImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.txt_title;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three children are found, so a missing child
      // is reported before a wrong root type.
      return new ViewFiledBinding((RelativeLayout) rootView, eTxtFiled, imgClear, txtTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
