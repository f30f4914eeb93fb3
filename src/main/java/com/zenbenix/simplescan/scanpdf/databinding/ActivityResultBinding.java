/*
 * Binds R.layout.activity_result, whose ConstraintLayout root holds nine referenced views; one of
 * them, an included layout, is exposed as its own ShimmerNativeWithBigCtaTopBinding rather than as
 * a plain View. inflate creates the tree and passes it to bind. bind looks up each id in field
 * order and wraps the included view through the nested bind. It either returns a filled instance
 * or throws a NullPointerException naming the first missing id. Every field is final and assigned
 * once in the private constructor.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAds;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final AppCompatImageView imgHomeBack;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final AppCompatImageView imgResult;

  /**
   * Holds the binding that bind builds from the view with id includeShimmerNative, not that view
   * itself.
   */
  @NonNull
  public final ShimmerNativeWithBigCtaTopBinding includeShimmerNative;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final AppCompatTextView txtNameFile;

  @NonNull
  public final AppCompatTextView txtThumbnailPath;

  private ActivityResultBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvAds,
      @NonNull FrameLayout frAds, @NonNull AppCompatImageView imgHomeBack,
      @NonNull AppCompatImageView imgMore, @NonNull AppCompatImageView imgResult,
      @NonNull ShimmerNativeWithBigCtaTopBinding includeShimmerNative,
      @NonNull LinearLayout layoutHeader, @NonNull AppCompatTextView txtNameFile,
      @NonNull AppCompatTextView txtThumbnailPath) {
    this.rootView = rootView;
    this.cvAds = cvAds;
    this.frAds = frAds;
    this.imgHomeBack = imgHomeBack;
    this.imgMore = imgMore;
    this.imgResult = imgResult;
    this.includeShimmerNative = includeShimmerNative;
    this.layoutHeader = layoutHeader;
    this.txtNameFile = txtNameFile;
    this.txtThumbnailPath = txtThumbnailPath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params; attaching happens only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cvAds;
      CardView cvAds = ViewBindings.findChildViewById(rootView, id);
      if (cvAds == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.imgHomeBack;
      AppCompatImageView imgHomeBack = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeBack == null) {
        break missingId;
      }

      id = R.id.imgMore;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgResult;
      AppCompatImageView imgResult = ViewBindings.findChildViewById(rootView, id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.includeShimmerNative;
      // Looked up as a plain View because only the nested bind needs its concrete type; this null
      // check catches a missing include before that bind runs.
      View includeShimmerNative = ViewBindings.findChildViewById(rootView, id);
      if (includeShimmerNative == null) {
        break missingId;
      }
      // The nested bind runs at once, so any exception it throws surfaces before layoutHeader,
      // txtNameFile and txtThumbnailPath are checked, and that exception comes from that method
      // rather than from the throw below.
      ShimmerNativeWithBigCtaTopBinding binding_includeShimmerNative = ShimmerNativeWithBigCtaTopBinding.bind(includeShimmerNative);

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.txtNameFile;
      AppCompatTextView txtNameFile = ViewBindings.findChildViewById(rootView, id);
      if (txtNameFile == null) {
        break missingId;
      }

      id = R.id.txtThumbnailPath;
      AppCompatTextView txtThumbnailPath = ViewBindings.findChildViewById(rootView, id);
      if (txtThumbnailPath == null) {
        break missingId;
      }

      // The includeShimmerNative slot receives the nested binding, not the raw included view.
      return new ActivityResultBinding((ConstraintLayout) rootView, cvAds, frAds, imgHomeBack,
          imgMore, imgResult, binding_includeShimmerNative, layoutHeader, txtNameFile,
          txtThumbnailPath);
    }
    // Example: with every view present except txtThumbnailPath, all eight earlier lookups and the
    // nested bind succeed. id ends as R.id.txtThumbnailPath, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
