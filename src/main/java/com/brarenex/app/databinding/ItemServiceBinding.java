/*
 * Wraps the R.layout.item_service tree, whose root is a CoordinatorLayout, and exposes its seven
 * required children as typed final fields. inflate creates the tree detached, attaches it if
 * asked, and delegates to bind. bind looks up each child by ID and builds the object only if none
 * is missing; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarenex.app.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemServiceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat layMaxOrder;

  @NonNull
  public final LinearLayoutCompat layMinOrder;

  @NonNull
  public final LinearLayoutCompat layoutServiceInfo;

  @NonNull
  public final MaterialTextView txtMaxOrder;

  @NonNull
  public final MaterialTextView txtMinOrder;

  @NonNull
  public final MaterialTextView txtPrice;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * Private, and several parameters share LinearLayoutCompat or MaterialTextView, so changing the
   * order here without changing the call in bind would silently swap widgets.
   */
  private ItemServiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat layMaxOrder, @NonNull LinearLayoutCompat layMinOrder,
      @NonNull LinearLayoutCompat layoutServiceInfo, @NonNull MaterialTextView txtMaxOrder,
      @NonNull MaterialTextView txtMinOrder, @NonNull MaterialTextView txtPrice,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.layMaxOrder = layMaxOrder;
    this.layMinOrder = layMinOrder;
    this.layoutServiceInfo = layoutServiceInfo;
    this.txtMaxOrder = txtMaxOrder;
    this.txtMinOrder = txtMinOrder;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. A null parent is
    // accepted here, but then attachToParent must be false or addView throws.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress. For example, if lay_max_order through
    // txt_min_order are all found but txt_price is absent, id is R.id.txt_price at the break and
    // the message names it.
    missingId: {
      id = R.id.lay_max_order;
      LinearLayoutCompat layMaxOrder = ViewBindings.findChildViewById(rootView, id);
      if (layMaxOrder == null) {
        break missingId;
      }

      id = R.id.lay_min_order;
      LinearLayoutCompat layMinOrder = ViewBindings.findChildViewById(rootView, id);
      if (layMinOrder == null) {
        break missingId;
      }

      id = R.id.layout_service_info;
      LinearLayoutCompat layoutServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceInfo == null) {
        break missingId;
      }

      id = R.id.txt_max_order;
      MaterialTextView txtMaxOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxOrder == null) {
        break missingId;
      }

      id = R.id.txt_min_order;
      MaterialTextView txtMinOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtMinOrder == null) {
        break missingId;
      }

      id = R.id.txt_price;
      MaterialTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_title;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs last, after all seven children are found, and throws
      // ClassCastException only if the root is of another type.
      return new ItemServiceBinding((CoordinatorLayout) rootView, layMaxOrder, layMinOrder,
          layoutServiceInfo, txtMaxOrder, txtMinOrder, txtPrice, txtTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
