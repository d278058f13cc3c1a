package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarenex.app.R;
import com.brarenex.app.presentation.component.SideFloatingButton;

public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView bottomBarFragmentContainer;

  public final SideFloatingButton btnSupport;

  public final FragmentContainerView mainFragmentContainer;

  private ActivityMainBinding(ConstraintLayout rootView, FragmentContainerView bottomBarFragmentContainer,
                                   SideFloatingButton btnSupport, FragmentContainerView mainFragmentContainer) {
    this.rootView = rootView;
    this.bottomBarFragmentContainer = bottomBarFragmentContainer;
    this.btnSupport = btnSupport;
    this.mainFragmentContainer = mainFragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // This always inflates unattached, so the layout's own root comes back and can be handed to
    // bind. A non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are checked in a fixed order. The id variable always holds the last ID looked up, so
   * the exception names the first missing view.
   */
  public static ActivityMainBinding bind(View rootView) {
    int id = R.id.bottom_bar_fragment_container;
    FragmentContainerView bottomBarFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
    if (bottomBarFragmentContainer != null) {
      id = R.id.btn_support;
      SideFloatingButton btnSupport = (SideFloatingButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSupport != null) {
        id = R.id.main_fragment_container;
        FragmentContainerView mainFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (mainFragmentContainer != null) {
          // This fails with ClassCastException if the layout root is not a ConstraintLayout.
          return new ActivityMainBinding((ConstraintLayout) rootView, bottomBarFragmentContainer, btnSupport, mainFragmentContainer);
        }
      }
    }
    // The ID must exist in resources, or getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
