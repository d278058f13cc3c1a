/*
 * Binds the login verification layout to eight child views, among them an OtpTextView and two
 * UnderlinedTextView widgets declared outside this package. The flow runs from inflate, which
 * builds the tree from R.layout.fragment_verify_login, to bind, which resolves each id below the
 * root and throws on the first one it cannot find, and then to the private constructor, which only
 * copies references. Holding an instance therefore means every field refers to a view inside
 * getRoot's tree.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenex.app.R;
import com.brarenex.app.presentation.component.DefaultButton;
import com.brarenex.app.presentation.component.UnderlinedTextView;
import com.google.android.material.textview.MaterialTextView;

import in.aabhasjindal.otptextview.OtpTextView;

public final class FragmentVerifyLoginBinding implements ViewBinding {
  /**
   * Top view of the layout; it must be a ConstraintLayout for bind's cast to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultButton btnNext;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final UnderlinedTextView txtChangeNumber;

  @NonNull
  public final UnderlinedTextView txtResendCode;

  @NonNull
  public final MaterialTextView txtTimer;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private FragmentVerifyLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultButton btnNext, @NonNull AppCompatImageView imgLogo,
      @NonNull LottieAnimationView loading, @NonNull OtpTextView otpView,
      @NonNull UnderlinedTextView txtChangeNumber, @NonNull UnderlinedTextView txtResendCode,
      @NonNull MaterialTextView txtTimer, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgLogo = imgLogo;
    this.loading = loading;
    this.otpView = otpView;
    this.txtChangeNumber = txtChangeNumber;
    this.txtResendCode = txtResendCode;
    this.txtTimer = txtTimer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): nothing is attached and no parent shapes the
   * root's layout params.
   */
  @NonNull
  public static FragmentVerifyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToRoot is never passed to LayoutInflater here, because it would make inflate
   * return parent and bind would search the wrong view. Attaching is done by addView instead, and
   * it requires a non-null parent.
   */
  @NonNull
  public static FragmentVerifyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verify_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups happen in the field order shown, so if txt_timer and txt_title are both missing, the
   * message names only txt_timer. A rootView that is not a ViewGroup has no children to search and
   * fails at btn_next.
   */
  @NonNull
  public static FragmentVerifyLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws below.
    int id;
    missingId: {
      id = R.id.btn_next;
      DefaultButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_logo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.txt_change_number;
      UnderlinedTextView txtChangeNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeNumber == null) {
        break missingId;
      }

      id = R.id.txt_resend_code;
      UnderlinedTextView txtResendCode = ViewBindings.findChildViewById(rootView, id);
      if (txtResendCode == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      MaterialTextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txt_title;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentVerifyLoginBinding((ConstraintLayout) rootView, btnNext, imgLogo, loading,
          otpView, txtChangeNumber, txtResendCode, txtTimer, txtTitle);
    }
    // The message carries the full resource name from getResourceName, in package:id/name form,
    // not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
