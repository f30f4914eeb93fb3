/*
 * Inflates bottom_sheet_download_photo and exposes its LinearLayout root, a close image and two
 * text views, tvDownload and tvDownloadHd. Each inflate overload inflates the layout and then
 * hands the root to bind. bind looks up each child in turn and builds the binding only once all
 * three are found. The public final fields are set once and read directly by whoever holds the
 * binding.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class BottomSheetDownloadPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvDownloadHd;

  private BottomSheetDownloadPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvDownload,
      @NonNull AppCompatTextView tvDownloadHd) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDownload = tvDownload;
    this.tvDownloadHd = tvDownloadHd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDownloadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDownloadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching happens below. A true attachToParent
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_download_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDownloadPhotoBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // The lookups run in field order, and id is overwritten before each one. On failure id
      // therefore holds the first missing view. For example, if ivClose is found but tvDownload is
      // not, the message names tvDownload and tvDownloadHd is never looked up.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvDownloadHd;
      AppCompatTextView tvDownloadHd = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadHd == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null. The root must be a LinearLayout, or the
      // cast throws.
      return new BottomSheetDownloadPhotoBinding((LinearLayout) rootView, ivClose, tvDownload,
          tvDownloadHd);
    }
    // The readable resource name from getResourceName makes the thrown message point at the layout
    // entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
