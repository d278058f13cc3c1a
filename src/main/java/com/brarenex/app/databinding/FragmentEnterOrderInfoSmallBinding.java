/*
 * Gives typed access to the five views of fragment_enter_order_info_small. inflate creates the
 * tree and bind resolves each ID in turn, creating the instance only if every one is present.
 * Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarenex.app.R;
import com.brarenex.app.presentation.component.DefaultButton;
import com.brarenex.app.presentation.component.FieldView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds only final references set once by the private constructor, which bind alone calls.
 */
public final class FragmentEnterOrderInfoSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultButton btnAddOrder;

  @NonNull
  public final FieldView fieldLink;

  @NonNull
  public final FieldView fieldQuantity;

  @NonNull
  public final MaterialTextView txtNoCredit;

  @NonNull
  public final MaterialTextView txtPrice;

  private FragmentEnterOrderInfoSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultButton btnAddOrder, @NonNull FieldView fieldLink,
      @NonNull FieldView fieldQuantity, @NonNull MaterialTextView txtNoCredit,
      @NonNull MaterialTextView txtPrice) {
    this.rootView = rootView;
    this.btnAddOrder = btnAddOrder;
    this.fieldLink = fieldLink;
    this.fieldQuantity = fieldQuantity;
    this.txtNoCredit = txtNoCredit;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterOrderInfoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so no LayoutParams are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterOrderInfoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless; the parent argument matters only for the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_enter_order_info_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after addView, the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEnterOrderInfoSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block carries the unmatched ID in id to the throw below.
    missingId: {
      id = R.id.btn_add_order;
      DefaultButton btnAddOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOrder == null) {
        break missingId;
      }

      id = R.id.field_link;
      FieldView fieldLink = ViewBindings.findChildViewById(rootView, id);
      if (fieldLink == null) {
        break missingId;
      }

      id = R.id.field_quantity;
      FieldView fieldQuantity = ViewBindings.findChildViewById(rootView, id);
      if (fieldQuantity == null) {
        break missingId;
      }

      id = R.id.txt_no_credit;
      MaterialTextView txtNoCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtNoCredit == null) {
        break missingId;
      }

      id = R.id.txt_price;
      // txt_price is the final lookup; failing here means the other four views were found.
      MaterialTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The ConstraintLayout cast of rootView comes only after every lookup, so a wrong root type
      // shows as ClassCastException, not as a missing ID.
      return new FragmentEnterOrderInfoSmallBinding((ConstraintLayout) rootView, btnAddOrder,
          fieldLink, fieldQuantity, txtNoCredit, txtPrice);
    }
    // For example, when only txt_no_credit is absent, the first three lookups pass, id is
    // R.id.txt_no_credit, and its full package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
