/*
 * Binds the bottom_sheet_dashboard_menu layout: inflate builds the view tree and passes its root
 * to bind, which finds the three text views below it by ID and stores them in final fields, while
 * getRoot returns the root itself. A binding is only created once every required view was found.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarenex.app.R;
import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetDashboardMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView txtAddFunds;

  @NonNull
  public final MaterialTextView txtLanguage;

  @NonNull
  public final MaterialTextView txtLogout;

  private BottomSheetDashboardMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView txtAddFunds, @NonNull MaterialTextView txtLanguage,
      @NonNull MaterialTextView txtLogout) {
    this.rootView = rootView;
    this.txtAddFunds = txtAddFunds;
    this.txtLanguage = txtLanguage;
    this.txtLogout = txtLogout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDashboardMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDashboardMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dashboard_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDashboardMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the ID of the last lookup, so a break leaves it naming the first missing view,
    // checked in the order add funds, language, logout.
    missingId: {
      id = R.id.txt_add_funds;
      MaterialTextView txtAddFunds = ViewBindings.findChildViewById(rootView, id);
      if (txtAddFunds == null) {
        break missingId;
      }

      id = R.id.txt_language;
      MaterialTextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txt_logout;
      MaterialTextView txtLogout = ViewBindings.findChildViewById(rootView, id);
      if (txtLogout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new BottomSheetDashboardMenuBinding((LinearLayoutCompat) rootView, txtAddFunds,
          txtLanguage, txtLogout);
    }
    // getResourceName turns the int ID into its full resource name, e.g. the txt_logout entry when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
