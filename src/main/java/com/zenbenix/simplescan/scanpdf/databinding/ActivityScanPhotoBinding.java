/*
 * Gives typed access to the views of the activity_scan_photo layout: a loading animation, the
 * views for a failed scan, the ad and photo frames, a nested shimmer binding and the action views.
 * Both inflate overloads end in bind. bind checks eleven required children in a fixed order and
 * fails on the first absent one, naming it in a NullPointerException. On success it builds one
 * holder whose fields are final, and getRoot returns the top ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Implements ViewBinding. getRoot is the only member that contract requires, and the public fields
 * expose the rest.
 */
public final class ActivityScanPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final LinearLayout contentFailed;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FrameLayout frPhoto;

  /**
   * A nested binding rather than a View. Its views belong to the child found under R.id.frShimmer,
   * and bind wraps that child before storing it here.
   */
  @NonNull
  public final ShimmerNativeNoMediaBinding frShimmer;

  /**
   * A Group has no content of its own. Its visibility is applied to the views it references, so
   * toggling it shows or hides them together.
   */
  @NonNull
  public final Group groupFail;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivOriginal;

  @NonNull
  public final AppCompatTextView tvAd;

  @NonNull
  public final AppCompatTextView tvReScan;

  @NonNull
  public final AppCompatTextView tvReScanError;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null.
   */
  private ActivityScanPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull LinearLayout contentFailed,
      @NonNull FrameLayout frAds, @NonNull FrameLayout frPhoto,
      @NonNull ShimmerNativeNoMediaBinding frShimmer, @NonNull Group groupFail,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivOriginal,
      @NonNull AppCompatTextView tvAd, @NonNull AppCompatTextView tvReScan,
      @NonNull AppCompatTextView tvReScanError) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.contentFailed = contentFailed;
    this.frAds = frAds;
    this.frPhoto = frPhoto;
    this.frShimmer = frShimmer;
    this.groupFail = groupFail;
    this.ivClose = ivClose;
    this.ivOriginal = ivOriginal;
    this.tvAd = tvAd;
    this.tvReScan = tvReScan;
    this.tvReScanError = tvReScanError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no LayoutParams from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent only supplies LayoutParams, and
    // attaching is done just below.
    View root = inflater.inflate(R.layout.activity_scan_photo, parent, false);
    // Passing true with a null parent would fail at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanPhotoBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // Every step sets id first and breaks on null, so only the first missing view in this order is
    // reported. Example: if contentFailed is absent, id is R.id.contentFailed and frAds and the
    // ids after it are never checked.
    missingId: {
      id = R.id.animationLoading;
      // The result is cast to the declared type, so a view with this id but a different class
      // throws ClassCastException instead of being skipped.
      LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.contentFailed;
      LinearLayout contentFailed = ViewBindings.findChildViewById(rootView, id);
      if (contentFailed == null) {
        break missingId;
      }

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
      // Found as a plain View, because only the nested binding made from it is kept.
      View frShimmer = ViewBindings.findChildViewById(rootView, id);
      if (frShimmer == null) {
        break missingId;
      }
      // Runs before groupFail and the later ids are looked up. The constructor receives this
      // binding, not the raw view.
      ShimmerNativeNoMediaBinding binding_frShimmer = ShimmerNativeNoMediaBinding.bind(frShimmer);

      id = R.id.groupFail;
      Group groupFail = ViewBindings.findChildViewById(rootView, id);
      if (groupFail == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOriginal;
      AppCompatImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.tvAd;
      AppCompatTextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tvReScan;
      AppCompatTextView tvReScan = ViewBindings.findChildViewById(rootView, id);
      if (tvReScan == null) {
        break missingId;
      }

      id = R.id.tvReScanError;
      AppCompatTextView tvReScanError = ViewBindings.findChildViewById(rootView, id);
      if (tvReScanError == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ActivityScanPhotoBinding((ConstraintLayout) rootView, animationLoading,
          contentFailed, frAds, frPhoto, binding_frShimmer, groupFail, ivClose, ivOriginal, tvAd,
          tvReScan, tvReScanError);
    }
    // Runs only after a break. The failing id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
