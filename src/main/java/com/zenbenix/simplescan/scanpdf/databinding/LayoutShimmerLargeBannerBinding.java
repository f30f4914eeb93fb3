/*
 * Wraps the large banner shimmer layout, whose root is itself a ShimmerFrameLayout. There are no
 * child lookups, so bind only checks for null and casts. shimmerContainerBanner and getRoot are
 * the same object.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenbenix.simplescan.scanpdf.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutShimmerLargeBannerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerBanner;

  private LayoutShimmerLargeBannerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainerBanner) {
    this.rootView = rootView;
    this.shimmerContainerBanner = shimmerContainerBanner;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerLargeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerLargeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root reaches bind. Attaching to a null parent
    // would throw on the next line.
    View root = inflater.inflate(R.layout.layout_shimmer_large_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerLargeBannerBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. With no ids to look up, there is no missing-view message,
    // just this null guard.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ShimmerFrameLayout.
    ShimmerFrameLayout shimmerContainerBanner = (ShimmerFrameLayout) rootView;

    return new LayoutShimmerLargeBannerBinding((ShimmerFrameLayout) rootView,
        shimmerContainerBanner);
  }
}
