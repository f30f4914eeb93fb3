/*
 * Gives typed access to the fragment_onboarding_with_ads_2 layout, which has the same set of IDs
 * and view types as the one bound for the first onboarding page. inflate inflates the layout
 * detached, attaches it only on request and passes the root to bind. bind resolves each required
 * child by ID in a fixed order, reuses the root as constraintOnboarding and wraps
 * shimmer_container_native in a ShimmerNativeWithBigCtaBottomBinding. It then returns an immutable
 * holder. The first absent ID ends binding with a NullPointerException, so callers never see a
 * partly bound instance.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class FragmentOnboardingWithAds2Binding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind casts it to ConstraintLayout and also stores it as
   * constraintOnboarding.
   */
  private final ConstraintLayout rootView;

  public final TextView btnNextOnboarding;

  /**
   * Filled with the root view itself rather than a looked-up child, so it is identical to
   * getRoot().
   */
  public final ConstraintLayout constraintOnboarding;

  public final LinearLayout contentTab;

  /**
   * A Guideline is still a View in the tree, so it is found and checked like the other children
   * and must be present for bind to succeed.
   */
  public final Guideline guideline;

  public final AppCompatImageView ivThumb;

  public final FrameLayout nativeAdView;

  /**
   * Holds the nested binding for the shimmer_container_native child; the raw view is not kept as
   * its own field.
   */
  public final ShimmerNativeWithBigCtaBottomBinding shimmerContainerNative;

  public final AppCompatTextView txtDescription;

  public final AppCompatTextView txtTitle;

  public final View viewOverlay;

  public final View viewOverlayWhite;

  private FragmentOnboardingWithAds2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNextOnboarding, @NonNull ConstraintLayout constraintOnboarding,
      @NonNull LinearLayout contentTab, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivThumb, @NonNull FrameLayout nativeAdView,
      @NonNull ShimmerNativeWithBigCtaBottomBinding shimmerContainerNative,
      @NonNull AppCompatTextView txtDescription, @NonNull AppCompatTextView txtTitle,
      @NonNull View viewOverlay, @NonNull View viewOverlayWhite) {
    this.rootView = rootView;
    this.btnNextOnboarding = btnNextOnboarding;
    this.constraintOnboarding = constraintOnboarding;
    this.contentTab = contentTab;
    this.guideline = guideline;
    this.ivThumb = ivThumb;
    this.nativeAdView = nativeAdView;
    this.shimmerContainerNative = shimmerContainerNative;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
    this.viewOverlay = viewOverlay;
    this.viewOverlayWhite = viewOverlayWhite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingWithAds2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent and without attaching; any attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingWithAds2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value the layout root; with true, inflate would return
    // parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_onboarding_with_ads_2, parent, false);
    if (attachToParent) {
      // parent must not be null whenever attachToParent is true, or NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingWithAds2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNextOnboarding;
      TextView btnNextOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnNextOnboarding == null) {
        break missingId;
      }

      // The cast happens without a lookup. A root of another type throws ClassCastException here
      // instead of the missing-view error, after btnNextOnboarding has already been found.
      ConstraintLayout constraintOnboarding = (ConstraintLayout) rootView;

      id = R.id.contentTab;
      LinearLayout contentTab = ViewBindings.findChildViewById(rootView, id);
      if (contentTab == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.shimmer_container_native;
      View shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }
      // Runs only once the view is known to be non-null. The resulting nested binding is dropped
      // if any later lookup fails.
      ShimmerNativeWithBigCtaBottomBinding binding_shimmerContainerNative = ShimmerNativeWithBigCtaBottomBinding.bind(shimmerContainerNative);

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      id = R.id.viewOverlayWhite;
      View viewOverlayWhite = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayWhite == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as constraintOnboarding, matching the
      // constructor's parameter order.
      return new FragmentOnboardingWithAds2Binding((ConstraintLayout) rootView, btnNextOnboarding,
          constraintOnboarding, contentTab, guideline, ivThumb, nativeAdView,
          binding_shimmerContainerNative, txtDescription, txtTitle, viewOverlay, viewOverlayWhite);
    }
    // id still holds the last ID tried. For example, if every lookup succeeds up to viewOverlay
    // and only viewOverlayWhite is missing, the message names viewOverlayWhite. If several
    // children are absent, only the earliest in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
