/*
 * Wraps the item_doc_scan_feature layout: a ConstraintLayout root with two image views and one
 * text view. inflate builds the tree and hands it to bind. bind resolves ivIconFeature, ivPremium
 * and tvNameFeature in that order and stops at the first missing one with a NullPointerException
 * that names it. A returned binding therefore always has all three views non-null.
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

public final class ItemDocScanFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIconFeature;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final AppCompatTextView tvNameFeature;

  private ItemDocScanFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIconFeature, @NonNull AppCompatImageView ivPremium,
      @NonNull AppCompatTextView tvNameFeature) {
    this.rootView = rootView;
    this.ivIconFeature = ivIconFeature;
    this.ivPremium = ivPremium;
    this.tvNameFeature = tvNameFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocScanFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent-derived layout params; callers attach it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocScanFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doc_scan_feature, parent, false);
    // When attachToParent is true, parent must not be null because addView is called on it. The
    // root is added only after inflation, so bind sees the same view either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocScanFeatureBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    // If ivIconFeature is found but ivPremium is not, the break leaves id at R.id.ivPremium, and
    // tvNameFeature is never searched.
    missingId: {
      id = R.id.ivIconFeature;
      AppCompatImageView ivIconFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFeature == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.tvNameFeature;
      AppCompatTextView tvNameFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFeature == null) {
        break missingId;
      }

      return new ItemDocScanFeatureBinding((ConstraintLayout) rootView, ivIconFeature, ivPremium,
          tvNameFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
