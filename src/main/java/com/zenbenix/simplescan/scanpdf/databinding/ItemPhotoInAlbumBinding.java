/*
 * Gives typed access to the cvImage card, flOverlay frame, ivThumbnail image and tvMore text view
 * of the item_photo_in_album layout under a ConstraintLayout root. bind searches the root for the
 * four children in a fixed order and stops at the first absent one, reporting it by resource name;
 * only when all are found does it call the private constructor. Both inflate overloads end in
 * bind, so they share that check.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemPhotoInAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final FrameLayout flOverlay;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final AppCompatTextView tvMore;

  private ItemPhotoInAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvImage,
      @NonNull FrameLayout flOverlay, @NonNull AppCompatImageView ivThumbnail,
      @NonNull AppCompatTextView tvMore) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.flOverlay = flOverlay;
    this.ivThumbnail = ivThumbnail;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoInAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout width and height do not become layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoInAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_in_album, parent, false);
    // Needs a non-null parent; a null one throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoInAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cvImage;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the ID.
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      // Reached only when cvImage was found; each later lookup likewise reassigns id first, so id
      // names the view being sought whenever a break happens.
      id = R.id.flOverlay;
      FrameLayout flOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flOverlay == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvMore;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemPhotoInAlbumBinding((ConstraintLayout) rootView, cvImage, flOverlay,
          ivThumbnail, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
