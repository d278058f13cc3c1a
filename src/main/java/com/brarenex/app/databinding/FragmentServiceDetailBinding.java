/*
 * Binds the service detail layout: either inflate overload builds the view tree from
 * R.layout.fragment_service_detail and passes its root to bind, which resolves thirteen child
 * views by id into public final fields. The constructor is private and is called only from bind
 * after every lookup has succeeded, so a caller holding an instance can use any field without a
 * null check. The object holds references only; it adds no listeners and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarenex.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentServiceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnOrder;

  /**
   * Declared as plain View, so whatever widget class carries this id in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgServiceIcon;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final LinearLayoutCompat layMax;

  @NonNull
  public final LinearLayoutCompat layMin;

  @NonNull
  public final LinearLayoutCompat layPrice;

  @NonNull
  public final MaterialTextView txtMax;

  @NonNull
  public final MaterialTextView txtMin;

  @NonNull
  public final MaterialTextView txtServicePrice;

  @NonNull
  public final MaterialTextView txtServiceTitle;

  /**
   * Stores references only; every argument comes from bind after its null check, and rootView is
   * the same view that bind searched.
   */
  private FragmentServiceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnOrder, @NonNull View divider,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgServiceIcon,
      @NonNull AppCompatImageView imgShare, @NonNull LinearLayoutCompat layMax,
      @NonNull LinearLayoutCompat layMin, @NonNull LinearLayoutCompat layPrice,
      @NonNull MaterialTextView txtMax, @NonNull MaterialTextView txtMin,
      @NonNull MaterialTextView txtServicePrice, @NonNull MaterialTextView txtServiceTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOrder = btnOrder;
    this.divider = divider;
    this.imgBack = imgBack;
    this.imgServiceIcon = imgServiceIcon;
    this.imgShare = imgShare;
    this.layMax = layMax;
    this.layMin = layMin;
    this.layPrice = layPrice;
    this.txtMax = txtMax;
    this.txtMin = txtMin;
    this.txtServicePrice = txtServicePrice;
    this.txtServiceTitle = txtServiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the returned root has
   * no parent-derived layout params.
   */
  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater.inflate matters: with true it would return parent instead of
   * the inflated root, and bind would then search and cast the wrong view. The parent is still
   * passed so the root's layout params are built for that container; attachToParent true with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws below.
    int id;
    // Lookups run in field order and id holds the id currently being tried, so when several views
    // are missing only the first in this order is reported; for example, if both lay_min and
    // txt_max are absent, the message names lay_min.
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_order;
      MaterialButton btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_service_icon;
      AppCompatImageView imgServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceIcon == null) {
        break missingId;
      }

      id = R.id.img_share;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.lay_max;
      LinearLayoutCompat layMax = ViewBindings.findChildViewById(rootView, id);
      if (layMax == null) {
        break missingId;
      }

      id = R.id.lay_min;
      LinearLayoutCompat layMin = ViewBindings.findChildViewById(rootView, id);
      if (layMin == null) {
        break missingId;
      }

      id = R.id.lay_price;
      LinearLayoutCompat layPrice = ViewBindings.findChildViewById(rootView, id);
      if (layPrice == null) {
        break missingId;
      }

      id = R.id.txt_max;
      MaterialTextView txtMax = ViewBindings.findChildViewById(rootView, id);
      if (txtMax == null) {
        break missingId;
      }

      id = R.id.txt_min;
      MaterialTextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
        break missingId;
      }

      id = R.id.txt_service_price;
      MaterialTextView txtServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtServicePrice == null) {
        break missingId;
      }

      id = R.id.txt_service_title;
      MaterialTextView txtServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceTitle == null) {
        break missingId;
      }

      return new FragmentServiceDetailBinding((ConstraintLayout) rootView, btnBack, btnOrder,
          divider, imgBack, imgServiceIcon, imgShare, layMax, layMin, layPrice, txtMax, txtMin,
          txtServicePrice, txtServiceTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // ends in id/ plus the missing view's name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
