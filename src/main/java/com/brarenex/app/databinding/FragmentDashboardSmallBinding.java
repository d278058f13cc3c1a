/*
 * Gives typed access to the views of the fragment_dashboard_small layout. inflate creates the tree
 * from that layout, optionally adds it to a parent, then calls bind. bind searches for fifteen IDs
 * one after another and builds the instance through the private constructor only when every search
 * succeeds. The first ID not found ends the search with a NullPointerException naming it. Fields
 * are final references into the bound tree; nothing else is stored.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenex.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Only bind can create instances, so a held binding always refers to a fully resolved set of
 * views.
 */
public final class FragmentDashboardSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardAddNewOrder;

  /**
   * Declared as plain View, so bind accepts whatever view class carries card_separator in this
   * layout; card-specific calls need a cast.
   */
  @NonNull
  public final View cardSeparator;

  @NonNull
  public final MaterialCardView cardServicesList;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final AppCompatImageView imgProfile;

  @NonNull
  public final ConstraintLayout layDashboardItems;

  @NonNull
  public final LinearLayoutCompat layEmptyOrdersList;

  @NonNull
  public final ConstraintLayout layHeader;

  @NonNull
  public final ConstraintLayout layOrders;

  @NonNull
  public final LottieAnimationView loadingBalance;

  @NonNull
  public final LottieAnimationView loadingOrders;

  @NonNull
  public final RecyclerView recyclerOrders;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SwitchMaterial switchJustActiveOrders;

  @NonNull
  public final MaterialTextView txtBalance;

  /**
   * Stores references as passed; it relies on bind for non-null values and performs no lookups or
   * checks.
   */
  private FragmentDashboardSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardAddNewOrder, @NonNull View cardSeparator,
      @NonNull MaterialCardView cardServicesList, @NonNull AppCompatImageView imgLogo,
      @NonNull AppCompatImageView imgProfile, @NonNull ConstraintLayout layDashboardItems,
      @NonNull LinearLayoutCompat layEmptyOrdersList, @NonNull ConstraintLayout layHeader,
      @NonNull ConstraintLayout layOrders, @NonNull LottieAnimationView loadingBalance,
      @NonNull LottieAnimationView loadingOrders, @NonNull RecyclerView recyclerOrders,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull SwitchMaterial switchJustActiveOrders, @NonNull MaterialTextView txtBalance) {
    this.rootView = rootView;
    this.cardAddNewOrder = cardAddNewOrder;
    this.cardSeparator = cardSeparator;
    this.cardServicesList = cardServicesList;
    this.imgLogo = imgLogo;
    this.imgProfile = imgProfile;
    this.layDashboardItems = layDashboardItems;
    this.layEmptyOrdersList = layEmptyOrdersList;
    this.layHeader = layHeader;
    this.layOrders = layOrders;
    this.loadingBalance = loadingBalance;
    this.loadingOrders = loadingOrders;
    this.recyclerOrders = recyclerOrders;
    this.swipeRefresh = swipeRefresh;
    this.switchJustActiveOrders = switchJustActiveOrders;
    this.txtBalance = txtBalance;
  }

  /**
   * Returns the same ConstraintLayout that bind received, the top of the tree the fields point
   * into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, no LayoutParams are created for the root during inflation, so its layout_
   * attributes are dropped here.
   */
  @NonNull
  public static FragmentDashboardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; attaching, if requested, happens afterwards via
    // addView, while parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_dashboard_small, parent, false);
    // parent may be null only when attachToParent is false; with true and null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, and its errors propagate after any attach
    // has already happened, leaving the root in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check below leaves id naming the view that was not found; the statement
    // after the block turns it into the error.
    missingId: {
      id = R.id.card_add_new_order;
      // Assigning to MaterialCardView means a view of another class under this ID throws
      // ClassCastException rather than reaching the missing-view path.
      MaterialCardView cardAddNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardAddNewOrder == null) {
        break missingId;
      }

      id = R.id.card_separator;
      // The View type here means no class check can fail for this one lookup; only its absence
      // can.
      View cardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardSeparator == null) {
        break missingId;
      }

      id = R.id.card_services_list;
      MaterialCardView cardServicesList = ViewBindings.findChildViewById(rootView, id);
      if (cardServicesList == null) {
        break missingId;
      }

      id = R.id.img_logo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_profile;
      AppCompatImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.lay_dashboard_items;
      ConstraintLayout layDashboardItems = ViewBindings.findChildViewById(rootView, id);
      if (layDashboardItems == null) {
        break missingId;
      }

      id = R.id.lay_empty_orders_list;
      LinearLayoutCompat layEmptyOrdersList = ViewBindings.findChildViewById(rootView, id);
      if (layEmptyOrdersList == null) {
        break missingId;
      }

      id = R.id.lay_header;
      ConstraintLayout layHeader = ViewBindings.findChildViewById(rootView, id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.lay_orders;
      ConstraintLayout layOrders = ViewBindings.findChildViewById(rootView, id);
      if (layOrders == null) {
        break missingId;
      }

      id = R.id.loading_balance;
      LottieAnimationView loadingBalance = ViewBindings.findChildViewById(rootView, id);
      if (loadingBalance == null) {
        break missingId;
      }

      id = R.id.loading_orders;
      LottieAnimationView loadingOrders = ViewBindings.findChildViewById(rootView, id);
      if (loadingOrders == null) {
        break missingId;
      }

      id = R.id.recycler_orders;
      RecyclerView recyclerOrders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrders == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.switch_just_active_orders;
      SwitchMaterial switchJustActiveOrders = ViewBindings.findChildViewById(rootView, id);
      if (switchJustActiveOrders == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      // txt_balance is searched last, so a failure here implies the other fourteen were all
      // present.
      MaterialTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      // The cast of rootView happens after all searches; a non-ConstraintLayout root therefore
      // fails with ClassCastException only once every ID was found.
      return new FragmentDashboardSmallBinding((ConstraintLayout) rootView, cardAddNewOrder,
          cardSeparator, cardServicesList, imgLogo, imgProfile, layDashboardItems, layEmptyOrdersList,
          layHeader, layOrders, loadingBalance, loadingOrders, recyclerOrders, swipeRefresh,
          switchJustActiveOrders, txtBalance);
    }
    // getResourceName returns package:type/entry. Example: if only swipe_refresh is absent, the
    // first twelve searches pass, id is R.id.swipe_refresh, and the message ends with its full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Every bind of a layout lacking any of these IDs ends in this exception, so the layout and
    // this field list must change together.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
