/*
 * Holds typed references to the views of the onboarding-with-ad layout, so callers avoid repeated
 * id lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks
 * up each required child by id in a fixed order, wraps the shimmer placeholder in its own nested
 * binding, and passes everything to the private constructor. If any lookup fails, bind stops at
 * the first missing view and throws with that view's resource name. The resulting object only
 * stores these references and keeps no other state.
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

public final class FragmentOnboardingWithAds3Binding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; the same object is also exposed
   * publicly as constraintOnboarding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNextOnboarding;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintOnboarding;

  @NonNull
  public final LinearLayout contentTab;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final FrameLayout nativeAdView;

  /**
   * A binding for the included shimmer layout rather than a raw view; reach the placeholder's
   * inner views through this object's own fields.
   */
  @NonNull
  public final ShimmerNativeWithBigCtaBottomBinding shimmerContainerNative;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final View viewOverlay;

  @NonNull
  public final View viewOverlayWhite;

  /**
   * Private, so instances come only from bind, which checks each looked-up view for null before
   * calling this.
   */
  private FragmentOnboardingWithAds3Binding(@NonNull ConstraintLayout rootView,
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

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentOnboardingWithAds3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingWithAds3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent is used only to build matching layout params
    // and the view is added explicitly below; a true attachToParent with a null parent fails at
    // addView, so callers must supply a parent in that case.
    View root = inflater.inflate(R.layout.fragment_onboarding_with_ads_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches this layout; the root must be a ConstraintLayout, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentOnboardingWithAds3Binding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the throw with id still set to the view that was not found; ids after it are
    // never checked.
    missingId: {
      id = R.id.btnNextOnboarding;
      TextView btnNextOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnNextOnboarding == null) {
        break missingId;
      }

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
      // The include is found as a plain View and then wrapped by its own binding class.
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

      // Reached only when every lookup above returned a view.
      return new FragmentOnboardingWithAds3Binding((ConstraintLayout) rootView, btnNextOnboarding,
          constraintOnboarding, contentTab, guideline, ivThumb, nativeAdView,
          binding_shimmerContainerNative, txtDescription, txtTitle, viewOverlay, viewOverlayWhite);
    }
    // Turns the numeric id into its full resource name, so a missing txtTitle gives a message
    // ending in :id/txtTitle, which is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
