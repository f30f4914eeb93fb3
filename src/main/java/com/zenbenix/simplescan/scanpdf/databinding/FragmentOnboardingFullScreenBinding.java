/*
 * Gives typed access to the views of the fragment_onboarding_full_screen layout. Both inflate
 * overloads inflate the layout detached and pass its root to bind. bind looks up the two required
 * children once, wraps shimmer_container_native in a
 * LayoutNativeOnboardingFullScreenLoadingBinding and stores the results in final fields. If a
 * child is absent, bind throws instead of returning a partly filled object, so every field of a
 * returned instance is non-null.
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

public final class FragmentOnboardingFullScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout nativeAdView;

  /**
   * Holds the nested binding built over the shimmer_container_native child, not the raw View found
   * under that ID.
   */
  public final LayoutNativeOnboardingFullScreenLoadingBinding shimmerContainerNative;

  private FragmentOnboardingFullScreenBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentOnboardingFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps inflate returning the layout root rather
    // than parent, which bind needs. parent is still passed so the root can get layout params
    // suited to it.
    View root = inflater.inflate(R.layout.fragment_onboarding_full_screen, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFullScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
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
      // Wrapped only after the null check, so the nested bind never receives null.
      LayoutNativeOnboardingFullScreenLoadingBinding binding_shimmerContainerNative = LayoutNativeOnboardingFullScreenLoadingBinding.bind(shimmerContainerNative);

      return new FragmentOnboardingFullScreenBinding((ConstraintLayout) rootView, nativeAdView,
          binding_shimmerContainerNative);
    }
    // Reached only through a break, with id still holding the ID tried last. If nativeAdView is
    // found but shimmer_container_native is not, the message names shimmer_container_native, in
    // the package:id/name form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
