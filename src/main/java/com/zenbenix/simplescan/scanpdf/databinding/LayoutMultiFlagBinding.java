/*
 * Binds the layout_multi_flag layout to typed fields: a ConstraintLayout root, four language icon
 * image views, a nested layoutMulti ConstraintLayout and a layoutSingle image view. inflate
 * creates the tree and passes it to bind. bind resolves all six children in order and throws on
 * the first one missing, so both layoutMulti and layoutSingle must exist in the layout for any
 * binding to be returned.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class LayoutMultiFlagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIconLanguage1;

  @NonNull
  public final AppCompatImageView ivIconLanguage2;

  @NonNull
  public final AppCompatImageView ivIconLanguage3;

  @NonNull
  public final AppCompatImageView ivIconLanguage4;

  /**
   * A second ConstraintLayout found below the root, separate from the object returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutMulti;

  /**
   * Typed as AppCompatImageView, so bind requires the view with id layoutSingle to be that type.
   */
  @NonNull
  public final AppCompatImageView layoutSingle;

  private LayoutMultiFlagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIconLanguage1, @NonNull AppCompatImageView ivIconLanguage2,
      @NonNull AppCompatImageView ivIconLanguage3, @NonNull AppCompatImageView ivIconLanguage4,
      @NonNull ConstraintLayout layoutMulti, @NonNull AppCompatImageView layoutSingle) {
    this.rootView = rootView;
    this.ivIconLanguage1 = ivIconLanguage1;
    this.ivIconLanguage2 = ivIconLanguage2;
    this.ivIconLanguage3 = ivIconLanguage3;
    this.ivIconLanguage4 = ivIconLanguage4;
    this.layoutMulti = layoutMulti;
    this.layoutSingle = layoutSingle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the addView below does the attaching, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_multi_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiFlagBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run ivIconLanguage1 through ivIconLanguage4, then layoutMulti and
    // layoutSingle. For example, if ivIconLanguage3 is missing, ivIconLanguage4 and the rest are
    // never searched and the message names ivIconLanguage3.
    missingId: {
      id = R.id.ivIconLanguage1;
      // findChildViewById searches each child's whole subtree, so a view nested inside layoutMulti
      // is still found by its id.
      AppCompatImageView ivIconLanguage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLanguage1 == null) {
        break missingId;
      }

      id = R.id.ivIconLanguage2;
      AppCompatImageView ivIconLanguage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLanguage2 == null) {
        break missingId;
      }

      id = R.id.ivIconLanguage3;
      AppCompatImageView ivIconLanguage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLanguage3 == null) {
        break missingId;
      }

      id = R.id.ivIconLanguage4;
      AppCompatImageView ivIconLanguage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLanguage4 == null) {
        break missingId;
      }

      id = R.id.layoutMulti;
      ConstraintLayout layoutMulti = ViewBindings.findChildViewById(rootView, id);
      if (layoutMulti == null) {
        break missingId;
      }

      id = R.id.layoutSingle;
      AppCompatImageView layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, after every child is found.
      return new LayoutMultiFlagBinding((ConstraintLayout) rootView, ivIconLanguage1,
          ivIconLanguage2, ivIconLanguage3, ivIconLanguage4, layoutMulti, layoutSingle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
