/*
 * Gives typed access to the thumbnail card, image and check text of the item_photo layout, plus
 * the ConstraintLayout root itself. bind checks three children in turn and builds the instance
 * only when all exist; inflate reaches bind after inflating, with attaching kept apart from
 * inflation so bind always gets the root, not the parent.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final CardView cvThumbnail;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final TextView txtCheck;

  private ItemPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull CardView cvThumbnail,
      @NonNull AppCompatImageView ivThumb, @NonNull TextView txtCheck) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.cvThumbnail = cvThumbnail;
    this.ivThumb = ivThumb;
    this.txtCheck = txtCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout width and height are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast precedes the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before any ID check.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      // Lookups run cvThumbnail, ivThumb, txtCheck; with ivThumb and txtCheck both absent, id
      // still holds ivThumb's ID when the block is left, and that is the one reported.
      id = R.id.cvThumbnail;
      CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.txtCheck;
      TextView txtCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtCheck == null) {
        break missingId;
      }

      return new ItemPhotoBinding((ConstraintLayout) rootView, constraint, cvThumbnail, ivThumb,
          txtCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
