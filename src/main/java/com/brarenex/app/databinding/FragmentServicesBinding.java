/*
 * Binds the services list layout, whose root is a RelativeLayout rather than a ConstraintLayout,
 * to eight typed child views. inflate builds the view tree from R.layout.fragment_services and
 * calls bind, which finds each child below the root by id and only then calls the private
 * constructor, so no instance exists with a missing view. getRoot exposes the root for the caller
 * to use as the screen's view, while each child is reached through its public field.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenex.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentServicesBinding implements ViewBinding {
  /**
   * Cast to RelativeLayout in bind; a layout whose root is another class makes bind throw
   * ClassCastException after all the children have been found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnFilterByCategory;

  @NonNull
  public final MaterialButton btnFilterBySubCategory;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgSort;

  @NonNull
  public final LinearLayoutCompat layButtons;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final RecyclerView recyclerServices;

  @NonNull
  public final MaterialTextView txtServicesCount;

  private FragmentServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnFilterByCategory, @NonNull MaterialButton btnFilterBySubCategory,
      @NonNull View divider, @NonNull AppCompatImageView imgSort,
      @NonNull LinearLayoutCompat layButtons, @NonNull LottieAnimationView loading,
      @NonNull RecyclerView recyclerServices, @NonNull MaterialTextView txtServicesCount) {
    this.rootView = rootView;
    this.btnFilterByCategory = btnFilterByCategory;
    this.btnFilterBySubCategory = btnFilterBySubCategory;
    this.divider = divider;
    this.imgSort = imgSort;
    this.layButtons = layButtons;
    this.loading = loading;
    this.recyclerServices = recyclerServices;
    this.txtServicesCount = txtServicesCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that passes a null parent and false, for callers without a container at hand.
   */
  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that inflate returns the layout's own root; when attaching is
   * requested, it happens afterwards through parent.addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the descendants of rootView, not rootView itself, and returns
   * null when no view has the id. Each non-null result is checked against its field's widget type
   * at assignment, so a view of a mismatched class throws ClassCastException.
   */
  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws below.
    int id;
    missingId: {
      id = R.id.btn_filter_by_category;
      MaterialButton btnFilterByCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterByCategory == null) {
        break missingId;
      }

      id = R.id.btn_filter_by_sub_category;
      MaterialButton btnFilterBySubCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterBySubCategory == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_sort;
      AppCompatImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.lay_buttons;
      LinearLayoutCompat layButtons = ViewBindings.findChildViewById(rootView, id);
      if (layButtons == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_services;
      RecyclerView recyclerServices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerServices == null) {
        break missingId;
      }

      id = R.id.txt_services_count;
      MaterialTextView txtServicesCount = ViewBindings.findChildViewById(rootView, id);
      if (txtServicesCount == null) {
        break missingId;
      }

      return new FragmentServicesBinding((RelativeLayout) rootView, btnFilterByCategory,
          btnFilterBySubCategory, divider, imgSort, layButtons, loading, recyclerServices,
          txtServicesCount);
    }
    // Example: if recycler_services is absent but the six views before it are present, the block
    // exits at that check and the message names id/recycler_services; txt_services_count is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
