/*
 * Gives typed access to the fragment_onboarding_with_ads_1 layout: a button-like TextView, two
 * text views, an image, a guideline, two overlay views, a FrameLayout and a nested
 * ShimmerNativeWithBigCtaBottomBinding. inflate always inflates the layout detached, optionally
 * attaches it, and then calls bind. bind resolves nine children by ID in a fixed order, takes the
 * root itself as constraintOnboarding and wraps shimmer_container_native in its own binding. It
 * then passes all of them to the private constructor. Any missing child aborts with a
 * NullPointerException naming that ID, so a returned instance never has a null field.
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

public final class FragmentOnboardingWithAds1Binding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind. It is the same object stored in
   * constraintOnboarding.
   */
  private final ConstraintLayout rootView;

  public final TextView btnNextOnboarding;

  /**
   * Not looked up by ID: bind assigns the root view here, so constraintOnboarding and getRoot()
   * return one and the same view.
   */
  public final ConstraintLayout constraintOnboarding;

  public final LinearLayout contentTab;

  public final Guideline guideline;

  public final AppCompatImageView ivThumb;

  public final FrameLayout nativeAdView;

  /**
   * Nested binding over the shimmer_container_native child, not the raw View found under that ID.
   */
  public final ShimmerNativeWithBigCtaBottomBinding shimmerContainerNative;

  public final AppCompatTextView txtDescription;

  public final AppCompatTextView txtTitle;

  /**
   * Declared as plain View, so bind accepts any view type under this ID and callers get no
   * subclass methods without casting.
   */
  public final View viewOverlay;

  public final View viewOverlayWhite;

  private FragmentOnboardingWithAds1Binding(@NonNull ConstraintLayout rootView,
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
  public static FragmentOnboardingWithAds1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent to build layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingWithAds1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent, which bind must receive.
    // parent is still passed so the root can get layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_onboarding_with_ads_1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingWithAds1Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNextOnboarding;
      // The result is cast to the declared type. If the view under this ID is not a TextView, a
      // ClassCastException is thrown rather than the missing-view error.
      TextView btnNextOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnNextOnboarding == null) {
        break missingId;
      }

      // The root is cast without a null check or lookup. A root that is not a ConstraintLayout
      // fails here with ClassCastException, after btnNextOnboarding was found but before
      // contentTab is checked.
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
      // Wrapped right after its null check. If a later child such as txtTitle is missing, this
      // nested binding is discarded along with the rest.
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

      // Arguments follow the constructor's parameter order; rootView appears twice, once as the
      // root and once as constraintOnboarding.
      return new FragmentOnboardingWithAds1Binding((ConstraintLayout) rootView, btnNextOnboarding,
          constraintOnboarding, contentTab, guideline, ivThumb, nativeAdView,
          binding_shimmerContainerNative, txtDescription, txtTitle, viewOverlay, viewOverlayWhite);
    }
    // Only the first missing ID is reported, because checks run in a fixed order and the first
    // break ends the block. For example, if contentTab and txtTitle are both absent, id holds
    // R.id.contentTab when the break runs, and the message names contentTab in getResourceName's
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
