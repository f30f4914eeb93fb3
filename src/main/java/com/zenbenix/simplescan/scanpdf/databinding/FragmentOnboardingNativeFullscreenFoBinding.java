/*
 * Gives typed access to the views of the fragment_onboarding_native_fullscreen_fo layout: one
 * FrameLayout and one nested LayoutNativeOnboardingFullScreenLoadingBinding. The inflate overloads
 * inflate the layout detached and delegate to bind. bind checks each required ID in turn and
 * either returns a fully populated, immutable holder or throws naming the first ID it could not
 * find.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class FragmentOnboardingNativeFullscreenFoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout nativeAdView;

  /**
   * Nested binding over the shimmer_container_native child, created inside bind once that view is
   * found.
   */
  public final LayoutNativeOnboardingFullScreenLoadingBinding shimmerContainerNative;

  private FragmentOnboardingNativeFullscreenFoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout nativeAdView,
      @NonNull LayoutNativeOnboardingFullScreenLoadingBinding shimmerContainerNative) {
    this.rootView = rootView;
    this.nativeAdView = nativeAdView;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNativeFullscreenFoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no parent to build layout params from, and the result is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNativeFullscreenFoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so inflate returns the layout root. Attaching is done below, only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_onboarding_native_fullscreen_fo, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or NullPointerException results.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNativeFullscreenFoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.nativeAdView;
      // findChildViewById returns null when no view under rootView has this ID, which the check
      // below turns into the error path.
      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.shimmer_container_native;
      View shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }
      LayoutNativeOnboardingFullScreenLoadingBinding binding_shimmerContainerNative = LayoutNativeOnboardingFullScreenLoadingBinding.bind(shimmerContainerNative);

      // Casting rootView requires a ConstraintLayout root; another type throws ClassCastException
      // here.
      return new FragmentOnboardingNativeFullscreenFoBinding((ConstraintLayout) rootView,
          nativeAdView, binding_shimmerContainerNative);
    }
    // id keeps the value set just before the failed lookup. For example, a missing nativeAdView
    // stops binding at the first check, so shimmer_container_native is never looked up and the
    // message names nativeAdView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
