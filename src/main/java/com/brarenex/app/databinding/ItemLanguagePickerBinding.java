/*
 * Gives typed, non-null access to the flag image, separator view and title text of the
 * item_language_picker layout. inflate creates the view tree without attaching it, adds it to the
 * parent when asked, and hands the root to bind. bind finds each child by id and builds the
 * instance through the private constructor. An instance holds only these final view references and
 * no other state, so rebinding a different view needs a new bind call.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarenex.app.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemLanguagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgFlag;

  /**
   * Declared as plain View, so any view class carrying the separator id passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final MaterialTextView txtTitle;

  private ItemLanguagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgFlag, @NonNull View separator,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.separator = separator;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params. A true
    // attachToParent then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_language_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguagePickerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name after the block.
    int id;
    missingId: {
      id = R.id.img_flag;
      // Lookups run in the order img_flag, separator, txt_title, and only the first missing view
      // is reported. A layout lacking both separator and txt_title produces an error naming
      // separator.
      AppCompatImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txt_title;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root has another type.
      return new ItemLanguagePickerBinding((ConstraintLayout) rootView, imgFlag, separator,
          txtTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
