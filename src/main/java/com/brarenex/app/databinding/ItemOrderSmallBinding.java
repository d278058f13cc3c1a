/*
 * Holds typed references to the widgets of the R.layout.item_order_small card, so callers reach
 * them as fields instead of looking up IDs again. inflate builds the view tree from that layout
 * and hands the root to bind. bind resolves every required child by ID in a fixed order and, only
 * when all are found, passes them to the private constructor. A missing child stops binding with a
 * NullPointerException naming the first absent ID, so an instance always carries non-null
 * references for every field. Nothing in the object changes after construction.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarenex.app.R;
import com.brarenex.app.presentation.component.customprogress.CustomProgress;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemOrderSmallBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the supplied view to MaterialCardView
   * after all children are found, so the layout's root element must be that type or bind fails
   * with a ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The public fields are final and assigned once in the constructor from views bind found under
   * the root. Each one points into the same view tree that getRoot returns.
   */
  @NonNull
  public final MaterialButton btnReorder;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final AppCompatImageView imgDisabled;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatImageView imgIndicator;

  @NonNull
  public final LinearLayoutCompat layDripFeedFeat;

  @NonNull
  public final LinearLayoutCompat layGettingSpeed;

  @NonNull
  public final LinearLayoutCompat layLeftCount;

  @NonNull
  public final LinearLayoutCompat layMoreDetail;

  @NonNull
  public final LinearLayoutCompat layPause;

  @NonNull
  public final LinearLayoutCompat layPricePerEachOne;

  @NonNull
  public final LinearLayoutCompat layRunsCount;

  @NonNull
  public final LinearLayoutCompat layStart;

  @NonNull
  public final LinearLayoutCompat layTotalPrice;

  /**
   * CustomProgress is a project type looked up the same way as the stock widgets. The view at
   * progress_status must be of that class, or the typed lookup fails when its result is assigned.
   */
  @NonNull
  public final CustomProgress progressStatus;

  @NonNull
  public final MaterialTextView txtDesc;

  @NonNull
  public final MaterialTextView txtDripFeedFeat;

  @NonNull
  public final MaterialTextView txtGettingSpeed;

  @NonNull
  public final MaterialTextView txtLeftCount;

  @NonNull
  public final MaterialTextView txtPause;

  @NonNull
  public final MaterialTextView txtPricePerEachOne;

  @NonNull
  public final MaterialTextView txtQuantity;

  @NonNull
  public final MaterialTextView txtRunsCount;

  @NonNull
  public final MaterialTextView txtStart;

  @NonNull
  public final MaterialTextView txtStatusPercent;

  @NonNull
  public final MaterialTextView txtTime;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final MaterialTextView txtTotalPrice;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type, so a
   * swap between this list and the call in bind would still compile but would wire the wrong
   * widget to a field.
   */
  private ItemOrderSmallBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnReorder, @NonNull AppCompatImageView imgArrow,
      @NonNull AppCompatImageView imgDisabled, @NonNull AppCompatImageView imgIcon,
      @NonNull AppCompatImageView imgIndicator, @NonNull LinearLayoutCompat layDripFeedFeat,
      @NonNull LinearLayoutCompat layGettingSpeed, @NonNull LinearLayoutCompat layLeftCount,
      @NonNull LinearLayoutCompat layMoreDetail, @NonNull LinearLayoutCompat layPause,
      @NonNull LinearLayoutCompat layPricePerEachOne, @NonNull LinearLayoutCompat layRunsCount,
      @NonNull LinearLayoutCompat layStart, @NonNull LinearLayoutCompat layTotalPrice,
      @NonNull CustomProgress progressStatus, @NonNull MaterialTextView txtDesc,
      @NonNull MaterialTextView txtDripFeedFeat, @NonNull MaterialTextView txtGettingSpeed,
      @NonNull MaterialTextView txtLeftCount, @NonNull MaterialTextView txtPause,
      @NonNull MaterialTextView txtPricePerEachOne, @NonNull MaterialTextView txtQuantity,
      @NonNull MaterialTextView txtRunsCount, @NonNull MaterialTextView txtStart,
      @NonNull MaterialTextView txtStatusPercent, @NonNull MaterialTextView txtTime,
      @NonNull MaterialTextView txtTitle, @NonNull MaterialTextView txtTotalPrice) {
    this.rootView = rootView;
    this.btnReorder = btnReorder;
    this.imgArrow = imgArrow;
    this.imgDisabled = imgDisabled;
    this.imgIcon = imgIcon;
    this.imgIndicator = imgIndicator;
    this.layDripFeedFeat = layDripFeedFeat;
    this.layGettingSpeed = layGettingSpeed;
    this.layLeftCount = layLeftCount;
    this.layMoreDetail = layMoreDetail;
    this.layPause = layPause;
    this.layPricePerEachOne = layPricePerEachOne;
    this.layRunsCount = layRunsCount;
    this.layStart = layStart;
    this.layTotalPrice = layTotalPrice;
    this.progressStatus = progressStatus;
    this.txtDesc = txtDesc;
    this.txtDripFeedFeat = txtDripFeedFeat;
    this.txtGettingSpeed = txtGettingSpeed;
    this.txtLeftCount = txtLeftCount;
    this.txtPause = txtPause;
    this.txtPricePerEachOne = txtPricePerEachOne;
    this.txtQuantity = txtQuantity;
    this.txtRunsCount = txtRunsCount;
    this.txtStart = txtStart;
    this.txtStatusPercent = txtStatusPercent;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtTotalPrice = txtTotalPrice;
  }

  /**
   * Narrows the ViewBinding return type to MaterialCardView, so callers can use card methods
   * without casting; the same instance is returned on every call.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Always inflates detached, attaches only on request, and finishes through bind, so both paths
   * share one validation. When attachToParent is true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemOrderSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // adding the view to it.
    View root = inflater.inflate(R.layout.item_order_small, parent, false);
    // Attaching here rather than through the inflater keeps the returned root equal to the
    // inflated view, because inflating with attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only one from inflate; rootView must contain every ID
   * looked up below.
   */
  @NonNull
  public static ItemOrderSmallBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still holds the ID that failed
    // and the throw below can name it.
    int id;
    // Each break jumps past the return to the throw. Control reaches the return only when all 28
    // lookups succeed.
    missingId: {
      id = R.id.btn_reorder;
      // findChildViewById is generic, so its result is cast to the declared variable type; a view
      // of a different class at this ID throws ClassCastException rather than yielding null.
      MaterialButton btnReorder = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, so when several views are missing only the first in this
      // sequence is reported. For example, with btn_reorder present and img_arrow absent, id is
      // R.id.img_arrow when control reaches the throw.
      if (btnReorder == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_disabled;
      AppCompatImageView imgDisabled = ViewBindings.findChildViewById(rootView, id);
      if (imgDisabled == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_indicator;
      AppCompatImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.lay_drip_feed_feat;
      LinearLayoutCompat layDripFeedFeat = ViewBindings.findChildViewById(rootView, id);
      if (layDripFeedFeat == null) {
        break missingId;
      }

      id = R.id.lay_getting_speed;
      LinearLayoutCompat layGettingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layGettingSpeed == null) {
        break missingId;
      }

      id = R.id.lay_left_count;
      LinearLayoutCompat layLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (layLeftCount == null) {
        break missingId;
      }

      id = R.id.lay_more_detail;
      LinearLayoutCompat layMoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (layMoreDetail == null) {
        break missingId;
      }

      id = R.id.lay_pause;
      LinearLayoutCompat layPause = ViewBindings.findChildViewById(rootView, id);
      if (layPause == null) {
        break missingId;
      }

      id = R.id.lay_price_per_each_one;
      LinearLayoutCompat layPricePerEachOne = ViewBindings.findChildViewById(rootView, id);
      if (layPricePerEachOne == null) {
        break missingId;
      }

      id = R.id.lay_runs_count;
      LinearLayoutCompat layRunsCount = ViewBindings.findChildViewById(rootView, id);
      if (layRunsCount == null) {
        break missingId;
      }

      id = R.id.lay_start;
      LinearLayoutCompat layStart = ViewBindings.findChildViewById(rootView, id);
      if (layStart == null) {
        break missingId;
      }

      id = R.id.lay_total_price;
      LinearLayoutCompat layTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (layTotalPrice == null) {
        break missingId;
      }

      id = R.id.progress_status;
      CustomProgress progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      MaterialTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_drip_feed_feat;
      MaterialTextView txtDripFeedFeat = ViewBindings.findChildViewById(rootView, id);
      if (txtDripFeedFeat == null) {
        break missingId;
      }

      id = R.id.txt_getting_speed;
      MaterialTextView txtGettingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtGettingSpeed == null) {
        break missingId;
      }

      id = R.id.txt_left_count;
      MaterialTextView txtLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftCount == null) {
        break missingId;
      }

      id = R.id.txt_pause;
      MaterialTextView txtPause = ViewBindings.findChildViewById(rootView, id);
      if (txtPause == null) {
        break missingId;
      }

      id = R.id.txt_price_per_each_one;
      MaterialTextView txtPricePerEachOne = ViewBindings.findChildViewById(rootView, id);
      if (txtPricePerEachOne == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      MaterialTextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txt_runs_count;
      MaterialTextView txtRunsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRunsCount == null) {
        break missingId;
      }

      id = R.id.txt_start;
      MaterialTextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.txt_status_percent;
      MaterialTextView txtStatusPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusPercent == null) {
        break missingId;
      }

      id = R.id.txt_time;
      MaterialTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_total_price;
      MaterialTextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrice == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a layout that has the wrong root
      // type and also lacks a child reports the missing ID first.
      return new ItemOrderSmallBinding((MaterialCardView) rootView, btnReorder, imgArrow,
          imgDisabled, imgIcon, imgIndicator, layDripFeedFeat, layGettingSpeed, layLeftCount,
          layMoreDetail, layPause, layPricePerEachOne, layRunsCount, layStart, layTotalPrice,
          progressStatus, txtDesc, txtDripFeedFeat, txtGettingSpeed, txtLeftCount, txtPause,
          txtPricePerEachOne, txtQuantity, txtRunsCount, txtStart, txtStatusPercent, txtTime,
          txtTitle, txtTotalPrice);
    }
    // getResourceName turns the int ID into its full name, so the example above yields "Missing
    // required view with ID: com.brarenex.app:id/img_arrow".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
