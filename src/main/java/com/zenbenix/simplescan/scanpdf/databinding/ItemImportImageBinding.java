/*
 * Wraps the item_import_image layout, checking for three required child views and exposing the
 * root a second time under its own field name. inflate builds the view tree and always finishes
 * through bind, and bind can also be called directly on an existing tree. The root is cast before
 * any lookup, and the three children are then checked in order, failing on the first absent id.
 * Two fields, constraint and rootView, end up holding the same object.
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

public final class ItemImportImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind uses the root itself for this field
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final CardView cvThumbnail;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final TextView txtCheck;

  private ItemImportImageBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemImportImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater only reads parent for layout params here. When attachToParent is true, the
    // view is added by hand, so a null parent then fails with a NullPointerException.
    View root = inflater.inflate(R.layout.item_import_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken straight from the root without a lookup, so it can never be missing and no id is
      // recorded for it. The cast runs first, so a root of another layout type throws
      // ClassCastException before any child is checked.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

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
      // Typed as plain TextView, so any TextView subclass found under this id passes the cast.
      TextView txtCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtCheck == null) {
        break missingId;
      }

      return new ItemImportImageBinding((ConstraintLayout) rootView, constraint, cvThumbnail,
          ivThumb, txtCheck);
    }
    // Reports the first of cvThumbnail, ivThumb and txtCheck that the lookups could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
