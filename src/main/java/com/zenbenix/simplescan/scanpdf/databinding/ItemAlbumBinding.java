/*
 * Binds one album row: folder name, photo count, a next-arrow icon, a divider line and a nested
 * list of photos. inflate creates the row and passes its root to bind. bind resolves the five
 * children in the order they are declared and throws on the first one missing. Callers use the
 * fields directly, and the binding does no other work.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final View line;

  /**
   * A RecyclerView nested inside the row; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final AppCompatTextView tvFolderName;

  @NonNull
  public final AppCompatTextView tvNumberPhoto;

  private ItemAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivNext,
      @NonNull View line, @NonNull RecyclerView rvPhoto, @NonNull AppCompatTextView tvFolderName,
      @NonNull AppCompatTextView tvNumberPhoto) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.line = line;
    this.rvPhoto = rvPhoto;
    this.tvFolderName = tvFolderName;
    this.tvNumberPhoto = tvNumberPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to parent only if requested, so a null parent with a true
    // attachToParent fails at addView.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Any missing view breaks out of this block to the throw below, and id still holds the value
    // assigned just before the failed lookup; for example, if only the list is missing, id is
    // R.id.rvPhoto.
    missingId: {
      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      AppCompatTextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvNumberPhoto;
      AppCompatTextView tvNumberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberPhoto == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast requires a ConstraintLayout root, or it throws
      // ClassCastException.
      return new ItemAlbumBinding((ConstraintLayout) rootView, ivNext, line, rvPhoto, tvFolderName,
          tvNumberPhoto);
    }
    // Resource name of the missing id, so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
