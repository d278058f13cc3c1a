/*
 * Binds the activity_splash_small layout to the same six typed views that ActivitySplashBinding
 * uses: start button, logo image, language row, intro pager, tab indicator and language text.
 * inflate builds the tree from this layout resource and passes the root to bind. bind finds each
 * view by id under the root and builds the binding only if all six exist. A missing view makes it
 * throw with that view's resource name.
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

public final class ActivitySplashSmallBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final DefaultButton btnStart;

  public final AppCompatImageView imgLogo;

  public final LinearLayoutCompat layLanguage;

  public final ViewPager pagerIntro;

  public final TabLayout tabIntroIndicator;

  public final MaterialTextView txtLanguage;

  private ActivitySplashSmallBinding(ConstraintLayout rootView, DefaultButton btnStart, AppCompatImageView imgLogo,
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

  public static ActivitySplashSmallBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivitySplashSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached with the parent used only for layout params; a true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashSmallBinding bind(View rootView) {
    // The lookup order matters for the error message: id always holds the most recent id tried, so
    // the first missing view in this order is the one reported.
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
                // The root is cast to ConstraintLayout, which throws ClassCastException if the
                // layout's root is another type.
                return new ActivitySplashSmallBinding((ConstraintLayout) rootView, btnStart, imgLogo, layLanguage, pagerIntro, tabIntroIndicator, txtLanguage);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the missing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
