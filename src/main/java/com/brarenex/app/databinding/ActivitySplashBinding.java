/*
 * Binds the activity_splash layout to typed fields for its start button, logo image, language row,
 * intro pager, tab indicator and language text. inflate builds the view tree from the layout and
 * hands the root to bind. bind looks up the six views in a fixed order and returns a binding only
 * when every one is found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarenex.app.R;
import com.brarenex.app.presentation.component.DefaultButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySplashBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final DefaultButton btnStart;

  public final AppCompatImageView imgLogo;

  public final LinearLayoutCompat layLanguage;

  public final ViewPager pagerIntro;

  public final TabLayout tabIntroIndicator;

  public final MaterialTextView txtLanguage;

  private ActivitySplashBinding(ConstraintLayout rootView, DefaultButton btnStart, AppCompatImageView imgLogo,
                                LinearLayoutCompat layLanguage, ViewPager pagerIntro, TabLayout tabIntroIndicator, MaterialTextView txtLanguage) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imgLogo = imgLogo;
    this.layLanguage = layLanguage;
    this.pagerIntro = pagerIntro;
    this.tabIntroIndicator = tabIntroIndicator;
    this.txtLanguage = txtLanguage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root is never attached to anything.
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; when attachToParent is true it is added to parent
    // afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    // Each lookup first stores its id in id. If img_logo is absent, for example, the nesting falls
    // through with id still equal to R.id.img_logo, and that name is reported.
    int id = R.id.btn_start;
    DefaultButton btnStart = (DefaultButton) ViewBindings.findChildViewById(rootView, id);
    if (btnStart != null) {
      id = R.id.img_logo;
      AppCompatImageView imgLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo != null) {
        id = R.id.lay_language;
        LinearLayoutCompat layLanguage = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (layLanguage != null) {
          id = R.id.pager_intro;
          ViewPager pagerIntro = (ViewPager) ViewBindings.findChildViewById(rootView, id);
          if (pagerIntro != null) {
            id = R.id.tab_intro_indicator;
            TabLayout tabIntroIndicator = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabIntroIndicator != null) {
              id = R.id.txt_language;
              MaterialTextView txtLanguage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
              if (txtLanguage != null) {
                // Every one of the six views is non-null here; the root must be a ConstraintLayout
                // or the cast throws.
                return new ActivitySplashBinding((ConstraintLayout) rootView, btnStart, imgLogo, layLanguage, pagerIntro, tabIntroIndicator, txtLanguage);
              }
            }
          }
        }
      }
    }
    // Only reached after a failed lookup, so id names a view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
