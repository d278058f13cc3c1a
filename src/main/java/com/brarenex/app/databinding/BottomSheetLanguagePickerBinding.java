/*
 * Binds the bottom_sheet_language_picker layout, whose root is itself a LanguagePicker, so bind
 * looks up no children and only casts and wraps the root.
 */
package com.brarenex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarenex.app.R;
import com.brarenex.app.presentation.component.languagepicker.LanguagePicker;

public final class BottomSheetLanguagePickerBinding implements ViewBinding {
  @NonNull
  private final LanguagePicker rootView;

  private BottomSheetLanguagePickerBinding(@NonNull LanguagePicker rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LanguagePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; when attachToParent is true the root is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_language_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLanguagePickerBinding bind(@NonNull View rootView) {
    // A null cast succeeds in Java, so without this check a binding with a null root could be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomSheetLanguagePickerBinding((LanguagePicker) rootView);
  }
}
