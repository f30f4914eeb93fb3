/*
 * Gives typed access to the crop view and progress bar of the item_page_preview layout, whose root
 * is a FrameLayout. Either inflate overload builds the tree and passes its root to bind, which
 * looks up both children and only then calls the private constructor, so neither field of a
 * returned instance is null.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.widget.crop.CropImageView;

public final class ItemPagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CropImageView ivPreviewPage;

  @NonNull
  public final ProgressBar loading;

  private ItemPagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull CropImageView ivPreviewPage, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.ivPreviewPage = ivPreviewPage;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root while attaching is left to the next step,
    // so the result is the root view, not the parent.
    View root = inflater.inflate(R.layout.item_page_preview, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // ivPreviewPage is looked up before loading, so when both are absent the error names
      // ivPreviewPage.
      id = R.id.ivPreviewPage;
      CropImageView ivPreviewPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewPage == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ItemPagePreviewBinding((FrameLayout) rootView, ivPreviewPage, loading);
    }
    // The name is in package:type/entry form, ending here in id/ivPreviewPage or id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
