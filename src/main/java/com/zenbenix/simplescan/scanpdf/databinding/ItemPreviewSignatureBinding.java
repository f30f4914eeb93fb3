/*
 * Gives typed access to the card, close icon and signature image of the item_preview_signature
 * layout, whose root is a FrameLayout. inflate builds the tree and hands the root to bind; bind
 * finds the three children in order, throws for the first absent one, and otherwise builds the
 * instance through the private constructor.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemPreviewSignatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvSignature;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSignature;

  private ItemPreviewSignatureBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvSignature, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivSignature) {
    this.rootView = rootView;
    this.cvSignature = cvSignature;
    this.ivClose = ivClose;
    this.ivSignature = ivSignature;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout width and height are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done after, so this returns
    // the root and not the parent.
    View root = inflater.inflate(R.layout.item_preview_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewSignatureBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // With cvSignature present but ivClose and ivSignature both absent, the break happens at
      // ivClose and that name is reported.
      id = R.id.cvSignature;
      CardView cvSignature = ViewBindings.findChildViewById(rootView, id);
      if (cvSignature == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSignature;
      AppCompatImageView ivSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivSignature == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new ItemPreviewSignatureBinding((FrameLayout) rootView, cvSignature, ivClose,
          ivSignature);
    }
    // The name has package:type/entry form, ending for example in id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
