/*
 * Binds the fragment_add_order layout: a ConstraintLayout root holding a Breadcrumb, a toggle
 * image, a Lottie loading animation and a FragmentContainerView for child fragments. inflate
 * creates the tree and bind resolves those four views below the root by ID, returning a binding
 * only when all are present and otherwise throwing with the first missing ID.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenex.app.R;
import com.brarenex.app.presentation.component.Breadcrumb;

public final class FragmentAddOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Breadcrumb breadcrumb;

  @NonNull
  public final AppCompatImageView imgToggle;

  @NonNull
  public final LottieAnimationView loading;

  /**
   * The binding only holds the container view; it adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView mainFragmentContainer;

  private FragmentAddOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Breadcrumb breadcrumb, @NonNull AppCompatImageView imgToggle,
      @NonNull LottieAnimationView loading,
      @NonNull FragmentContainerView mainFragmentContainer) {
    this.rootView = rootView;
    this.breadcrumb = breadcrumb;
    this.imgToggle = imgToggle;
    this.loading = loading;
    this.mainFragmentContainer = mainFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true adds the root
    // below and so requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run breadcrumb, toggle, loading, container; id keeps the ID being checked so the
    // error after a break names it.
    missingId: {
      id = R.id.breadcrumb;
      Breadcrumb breadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumb == null) {
        break missingId;
      }

      id = R.id.img_toggle;
      AppCompatImageView imgToggle = ViewBindings.findChildViewById(rootView, id);
      if (imgToggle == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.main_fragment_container;
      FragmentContainerView mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      // Only reached after all four lookups; throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentAddOrderBinding((ConstraintLayout) rootView, breadcrumb, imgToggle,
          loading, mainFragmentContainer);
    }
    // For example, without main_fragment_container the message ends with that entry's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
