/*
 * Gives typed access to the single image view of the item_preview_image layout under a
 * ConstraintLayout root. The field uses the ivPagePdf ID, also bound in item_page_pdf, but bind
 * searches only the root it is given, so the two layouts never mix.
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

public final class ItemPreviewImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPagePdf;

  private ItemPreviewImageBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root then lacks layout parameters from its
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the root itself; the parent, when given, only shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.item_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewImageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivPagePdf;
      // A view with this ID that is not an AppCompatImageView fails with ClassCastException at
      // this assignment rather than being reported as missing.
      AppCompatImageView ivPagePdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPagePdf == null) {
        break missingId;
      }

      return new ItemPreviewImageBinding((ConstraintLayout) rootView, ivPagePdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
