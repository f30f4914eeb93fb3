/*
 * Gives typed access to the RoundedImageView of the item_scan_photo layout under a
 * ConstraintLayout root. inflate builds the tree and passes the root to bind, which finds the
 * image view and only then calls the private constructor.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemScanPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView rivPhoto;

  private ItemScanPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView rivPhoto) {
    this.rootView = rootView;
    this.rivPhoto = rivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout width and height are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scan_photo, parent, false);
    // Needs a non-null parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The resource ID riv_photo is exposed as the field rivPhoto; a missing view is reported
      // under riv_photo, the resource name.
      id = R.id.riv_photo;
      RoundedImageView rivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rivPhoto == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemScanPhotoBinding((ConstraintLayout) rootView, rivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
