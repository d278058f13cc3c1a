/*
 * Wraps the login screen layout: inflate turns R.layout.fragment_login into a view tree and hands
 * its root to bind, which looks up seven child views by id and stores them in final fields. The
 * constructor is private, so bind is the only path to an instance, and every instance therefore
 * holds a non-null reference for each field. getRoot returns the same top-level view that bind
 * searched, for the caller to attach or to return as the fragment's view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.brarenex.app.R;
import com.brarenex.app.presentation.component.DefaultButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.hbb20.CountryCodePicker;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; bind casts it to ConstraintLayout, so a layout with
   * another root type fails with ClassCastException before any instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultButton btnNext;

  @NonNull
  public final CountryCodePicker ccPicker;

  @NonNull
  public final TextInputEditText eTxtPhone;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final LinearLayoutCompat layPhoneField;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final MaterialTextView txtTitle;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull DefaultButton btnNext,
      @NonNull CountryCodePicker ccPicker, @NonNull TextInputEditText eTxtPhone,
      @NonNull AppCompatImageView imgLogo, @NonNull LinearLayoutCompat layPhoneField,
      @NonNull LottieAnimationView loading, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ccPicker = ccPicker;
    this.eTxtPhone = eTxtPhone;
    this.imgLogo = imgLogo;
    this.layPhoneField = layPhoneField;
    this.loading = loading;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * later adds it to one.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, because parent still supplies layout
   * params for the root and inflate then returns the new root rather than parent, which is what
   * bind needs. When attachToParent is true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views below rootView, and its result is assigned to the widget type
   * of its field, so a view with the right id but another class throws ClassCastException at that
   * assignment.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws below.
    int id;
    missingId: {
      id = R.id.btn_next;
      DefaultButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cc_picker;
      CountryCodePicker ccPicker = ViewBindings.findChildViewById(rootView, id);
      if (ccPicker == null) {
        break missingId;
      }

      id = R.id.e_txt_phone;
      TextInputEditText eTxtPhone = ViewBindings.findChildViewById(rootView, id);
      if (eTxtPhone == null) {
        break missingId;
      }

      id = R.id.img_logo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lay_phone_field;
      LinearLayoutCompat layPhoneField = ViewBindings.findChildViewById(rootView, id);
      if (layPhoneField == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.txt_title;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, btnNext, ccPicker, eTxtPhone,
          imgLogo, layPhoneField, loading, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
