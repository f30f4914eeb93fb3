/*
 * Binds the views of the activity_loading_palmistry layout to typed, final fields so callers can
 * reach them without looking each one up. inflate builds the view tree and passes its root to
 * bind. bind looks up each required id in a fixed order and wraps the frShimmer subtree in its own
 * ShimmerNativeNoMediaBinding. Only after every lookup succeeds does it call the private
 * constructor, so each instance holds thirteen non-null children plus the root. The first missing
 * id ends binding with a NullPointerException that names it.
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

public final class ActivityLoadingPalmistryBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the inflated root to ConstraintLayout, so
   * a layout whose top element is another class fails there with ClassCastException.
   */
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
   * This field holds a nested binding rather than a plain view, so the shimmer layout's own
   * children are reached through frShimmer, not through fields of this class.
   */
  @NonNull
  public final ShimmerNativeNoMediaBinding frShimmer;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so
   * groupFail and groupLoading each switch a set of views in one call.
   */
  @NonNull
  public final Group groupFail;

  @NonNull
  public final Group groupLoading;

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

  @NonNull
  public final View viewBlur;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only non-null lookups
   * here.
   */
  private ActivityLoadingPalmistryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLoading, @NonNull LinearLayout contentFailed,
      @NonNull FrameLayout frAds, @NonNull FrameLayout frPhoto,
      @NonNull ShimmerNativeNoMediaBinding frShimmer, @NonNull Group groupFail,
      @NonNull Group groupLoading, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivOriginal, @NonNull AppCompatTextView tvAd,
      @NonNull AppCompatTextView tvReScan, @NonNull AppCompatTextView tvReScanError,
      @NonNull View viewBlur) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.contentFailed = contentFailed;
    this.frAds = frAds;
    this.frPhoto = frPhoto;
    this.frShimmer = frShimmer;
    this.groupFail = groupFail;
    this.groupLoading = groupLoading;
    this.ivClose = ivClose;
    this.ivOriginal = ivOriginal;
    this.tvAd = tvAd;
    this.tvReScan = tvReScan;
    this.tvReScanError = tvReScanError;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build layout params from. The root's
   * layout_ attributes become LayoutParams only once the caller adds it somewhere.
   */
  @NonNull
  public static ActivityLoadingPalmistryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingPalmistryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so bind receives
    // the layout root rather than the parent that inflate returns when it attaches. A non-null
    // parent still supplies the LayoutParams. If attachToParent is true, parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_loading_palmistry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id the exception names. If a tree lacks both contentFailed and
   * tvAd, the message names contentFailed, because it is checked first.
   */
  @NonNull
  public static ActivityLoadingPalmistryBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.animationLoading;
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
      View frShimmer = ViewBindings.findChildViewById(rootView, id);
      if (frShimmer == null) {
        break missingId;
      }
      // The found view is wrapped at once, before groupFail and the later ids are checked, and the
      // field keeps the wrapper rather than the raw view.
      ShimmerNativeNoMediaBinding binding_frShimmer = ShimmerNativeNoMediaBinding.bind(frShimmer);

      id = R.id.groupFail;
      Group groupFail = ViewBindings.findChildViewById(rootView, id);
      if (groupFail == null) {
        break missingId;
      }

      id = R.id.groupLoading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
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

      id = R.id.viewBlur;
      View viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have returned views of the expected classes.
      return new ActivityLoadingPalmistryBinding((ConstraintLayout) rootView, animationLoading,
          contentFailed, frAds, frPhoto, binding_frShimmer, groupFail, groupLoading, ivClose,
          ivOriginal, tvAd, tvReScan, tvReScanError, viewBlur);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing viewBlur gives a
    // message ending in ":id/viewBlur".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
