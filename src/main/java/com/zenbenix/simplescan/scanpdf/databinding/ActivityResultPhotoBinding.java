/*
 * Gives typed access to the views of the activity_result_photo layout, including a nested binding
 * for the included shimmer layout. Both inflate overloads end in bind. bind checks seven required
 * children in order, reports the first missing one by resource name in a NullPointerException, and
 * otherwise builds one holder with final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.ui.scanphoto.OverlayImageView;

public final class ActivityResultPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FrameLayout frPhoto;

  /**
   * A binding object, not a View. The child found under R.id.frShimmer is wrapped by
   * ShimmerNativeWithBigCtaTopBinding.bind, and the views inside it are reached through this
   * field.
   */
  @NonNull
  public final ShimmerNativeWithBigCtaTopBinding frShimmer;

  @NonNull
  public final AppCompatImageView ivGoHome;

  @NonNull
  public final OverlayImageView ivOverlay;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvDownloadHD;

  /**
   * Private, so instances come only from bind after each argument has passed its null check.
   */
  private ActivityResultPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frAds, @NonNull FrameLayout frPhoto,
      @NonNull ShimmerNativeWithBigCtaTopBinding frShimmer, @NonNull AppCompatImageView ivGoHome,
      @NonNull OverlayImageView ivOverlay, @NonNull AppCompatTextView tvDownload,
      @NonNull AppCompatTextView tvDownloadHD) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.frPhoto = frPhoto;
    this.frShimmer = frShimmer;
    this.ivGoHome = ivGoHome;
    this.ivOverlay = ivOverlay;
    this.tvDownload = tvDownload;
    this.tvDownloadHD = tvDownloadHD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only lends LayoutParams. Attaching
    // happens below through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_result_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first absent view. Example: with
    // frAds through ivGoHome present and ivOverlay absent, it breaks with id equal to
    // R.id.ivOverlay.
    missingId: {
      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.frPhoto;
      FrameLayout frPhoto = ViewBindings.findChildViewById(rootView, id);
      if (frPhoto == null) {
        break missingId;
      }

      id = R.id.frShimmer;
      // Looked up as a plain View, because only the nested binding built from it is kept.
      View frShimmer = ViewBindings.findChildViewById(rootView, id);
      if (frShimmer == null) {
        break missingId;
      }
      // Runs before ivGoHome and the later ids are checked. Only this nested binding, not the raw
      // frShimmer view, is passed to the constructor.
      ShimmerNativeWithBigCtaTopBinding binding_frShimmer = ShimmerNativeWithBigCtaTopBinding.bind(frShimmer);

      id = R.id.ivGoHome;
      AppCompatImageView ivGoHome = ViewBindings.findChildViewById(rootView, id);
      if (ivGoHome == null) {
        break missingId;
      }

      id = R.id.ivOverlay;
      OverlayImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvDownloadHD;
      AppCompatTextView tvDownloadHD = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadHD == null) {
        break missingId;
      }

      return new ActivityResultPhotoBinding((ConstraintLayout) rootView, frAds, frPhoto,
          binding_frShimmer, ivGoHome, ivOverlay, tvDownload, tvDownloadHD);
    }
    // Runs only after a break. The full resource name of the id that failed becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
