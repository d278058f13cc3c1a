/*
 * Gives typed, non-null references to the image and the two text views of the item_intro layout.
 * inflate builds the view tree, attaches it to a parent if asked, and passes the root to bind.
 * bind can also be called directly on a view that was inflated elsewhere. bind looks up each child
 * by id, and the private constructor only stores what was found, so every public field is set once
 * an instance exists.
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
import com.google.android.material.textview.MaterialTextView;

public final class ItemIntroBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete LinearLayoutCompat type, so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final MaterialTextView txtDesc;

  @NonNull
  public final MaterialTextView txtTitle;

  private ItemIntroBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgPhoto, @NonNull MaterialTextView txtDesc,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view. Attaching is done separately below, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name after the block.
    int id;
    missingId: {
      id = R.id.img_photo;
      // findChildViewById searches below rootView, and its generic result is cast when assigned. A
      // view with this id but another class therefore throws ClassCastException here instead of
      // reaching the missing-id branch.
      AppCompatImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      MaterialTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_title;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // supplied root is not a LinearLayoutCompat, for example when bind is given a child view.
      return new ItemIntroBinding((LinearLayoutCompat) rootView, imgPhoto, txtDesc, txtTitle);
    }
    // Reached only through a break, with id holding the first lookup that came back null. For
    // example, it is txt_desc when the image is present but that text view is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
