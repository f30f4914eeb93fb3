/*
 * Wraps the item_feature_focus layout: a ConstraintLayout root with two image views, ivBackground
 * and ivIconFeature, and a text view, tvNameFeature. Either inflate overload builds the tree and
 * passes the root to bind, which resolves the three children in that order. bind returns a binding
 * only when all three exist; otherwise it throws, naming the first missing ID.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemFeatureFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivIconFeature;

  @NonNull
  public final AppCompatTextView tvNameFeature;

  private ItemFeatureFocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivIconFeature,
      @NonNull AppCompatTextView tvNameFeature) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivIconFeature = ivIconFeature;
    this.tvNameFeature = tvNameFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; the root is added below instead, so inflation itself
    // never attaches it.
    View root = inflater.inflate(R.layout.item_feature_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureFocusBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    // Order decides the reported ID. A layout lacking both ivBackground and tvNameFeature reports
    // ivBackground, since the break happens at the first null.
    missingId: {
      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivIconFeature;
      AppCompatImageView ivIconFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFeature == null) {
        break missingId;
      }

      id = R.id.tvNameFeature;
      AppCompatTextView tvNameFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFeature == null) {
        break missingId;
      }

      return new ItemFeatureFocusBinding((ConstraintLayout) rootView, ivBackground, ivIconFeature,
          tvNameFeature);
    }
    // Reached only by a break, never by falling through, because the block ends with a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
