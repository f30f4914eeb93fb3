/*
 * Gives typed access to the image view of the item_page_pdf layout under its ConstraintLayout
 * root. inflate builds the view tree and hands its root to bind, the sole caller of the private
 * constructor, so every instance has passed bind's lookup.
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

public final class ItemPagePdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPagePdf;

  private ItemPagePdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPagePdf) {
    this.rootView = rootView;
    this.ivPagePdf = ivPagePdf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout width and height are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of the parent, which still
    // shapes its layout parameters; attaching is done below.
    View root = inflater.inflate(R.layout.item_page_pdf, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagePdfBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivPagePdf;
      AppCompatImageView ivPagePdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPagePdf == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemPagePdfBinding((ConstraintLayout) rootView, ivPagePdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
