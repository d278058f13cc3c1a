/*
 * Binds the breadcrumb layout, exposing eight views of a ConstraintLayout root: three images, a
 * guideline view, two nested layouts, a RecyclerView and a title text view. Only the
 * three-argument inflate exists, so callers always say which parent supplies layout params and
 * whether to attach; inflate then hands the root to bind, which resolves every child or throws.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarenex.app.R;
import com.google.android.material.textview.MaterialTextView;

public final class BreadcrumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View guideLineOptions;

  @NonNull
  public final AppCompatImageView imgEndOption;

  @NonNull
  public final AppCompatImageView imgStartOption;

  @NonNull
  public final AppCompatImageView imgStepIcon;

  @NonNull
  public final LinearLayoutCompat layStepInfo;

  @NonNull
  public final ConstraintLayout layStepInfoAndOptions;

  @NonNull
  public final RecyclerView recyclerSteps;

  @NonNull
  public final MaterialTextView txtStepTitle;

  private BreadcrumbBinding(@NonNull ConstraintLayout rootView, @NonNull View guideLineOptions,
      @NonNull AppCompatImageView imgEndOption, @NonNull AppCompatImageView imgStartOption,
      @NonNull AppCompatImageView imgStepIcon, @NonNull LinearLayoutCompat layStepInfo,
      @NonNull ConstraintLayout layStepInfoAndOptions, @NonNull RecyclerView recyclerSteps,
      @NonNull MaterialTextView txtStepTitle) {
    this.rootView = rootView;
    this.guideLineOptions = guideLineOptions;
    this.imgEndOption = imgEndOption;
    this.imgStartOption = imgStartOption;
    this.imgStepIcon = imgStepIcon;
    this.layStepInfo = layStepInfo;
    this.layStepInfoAndOptions = layStepInfoAndOptions;
    this.recyclerSteps = recyclerSteps;
    this.txtStepTitle = txtStepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreadcrumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; attachment happens
    // below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.breadcrumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreadcrumbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so after a break id names the first view
    // that was missing; only that one is reported even if later views are also absent.
    missingId: {
      id = R.id.guide_line_options;
      View guideLineOptions = ViewBindings.findChildViewById(rootView, id);
      if (guideLineOptions == null) {
        break missingId;
      }

      id = R.id.img_end_option;
      AppCompatImageView imgEndOption = ViewBindings.findChildViewById(rootView, id);
      if (imgEndOption == null) {
        break missingId;
      }

      id = R.id.img_start_option;
      AppCompatImageView imgStartOption = ViewBindings.findChildViewById(rootView, id);
      if (imgStartOption == null) {
        break missingId;
      }

      id = R.id.img_step_icon;
      AppCompatImageView imgStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgStepIcon == null) {
        break missingId;
      }

      id = R.id.lay_step_info;
      LinearLayoutCompat layStepInfo = ViewBindings.findChildViewById(rootView, id);
      if (layStepInfo == null) {
        break missingId;
      }

      // Nested layouts and their children are all found from rootView directly, since
      // findChildViewById searches every descendant of it rather than one level.
      id = R.id.lay_step_info_and_options;
      ConstraintLayout layStepInfoAndOptions = ViewBindings.findChildViewById(rootView, id);
      if (layStepInfoAndOptions == null) {
        break missingId;
      }

      id = R.id.recycler_steps;
      RecyclerView recyclerSteps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSteps == null) {
        break missingId;
      }

      id = R.id.txt_step_title;
      MaterialTextView txtStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStepTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it runs
      // only after all eight lookups succeeded.
      return new BreadcrumbBinding((ConstraintLayout) rootView, guideLineOptions, imgEndOption,
          imgStartOption, imgStepIcon, layStepInfo, layStepInfoAndOptions, recyclerSteps,
          txtStepTitle);
    }
    // For example, if recycler_steps is missing, id still equals R.id.recycler_steps and the
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
