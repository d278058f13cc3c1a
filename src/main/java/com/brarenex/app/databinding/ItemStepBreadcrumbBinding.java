/*
 * Binds R.layout.item_step_breadcrumb, whose ConstraintLayout root holds an image, a nested
 * ConstraintLayout, a plain View and a number label. inflate inflates detached, attaches if asked
 * and hands the root to bind. bind checks the four children in order and either builds the object
 * or throws a NullPointerException with the first missing ID's resource name.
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

public final class ItemStepBreadcrumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCircle;

  @NonNull
  public final ConstraintLayout layStepCircle;

  /**
   * Typed only as View, so any view class at R.id.line satisfies the lookup; only an absent ID
   * makes this step fail.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MaterialTextView txtNumber;

  private ItemStepBreadcrumbBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgCircle, @NonNull ConstraintLayout layStepCircle,
      @NonNull View line, @NonNull MaterialTextView txtNumber) {
    this.rootView = rootView;
    this.imgCircle = imgCircle;
    this.layStepCircle = layStepCircle;
    this.line = line;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepBreadcrumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_step_breadcrumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepBreadcrumbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_circle;
      AppCompatImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.lay_step_circle;
      ConstraintLayout layStepCircle = ViewBindings.findChildViewById(rootView, id);
      if (layStepCircle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txt_number;
      MaterialTextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      // The root and layStepCircle are both ConstraintLayout: the root is the cast argument and
      // the nested one a looked-up child. Swapping them in this call would still compile but bind
      // the wrong views.
      return new ItemStepBreadcrumbBinding((ConstraintLayout) rootView, imgCircle, layStepCircle,
          line, txtNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
