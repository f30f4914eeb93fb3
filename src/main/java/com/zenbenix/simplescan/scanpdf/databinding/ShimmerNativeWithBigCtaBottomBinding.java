/*
 * Inflates shimmer_native_with_big_cta_bottom or wraps an existing copy of it. The
 * ShimmerFrameLayout root is reachable through getRoot and the public shimmerContainer field. Both
 * inflate overloads call bind, which checks the view and casts it.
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

/**
 * Binds shimmer_native_with_big_cta_bottom, whose only bound view is its ShimmerFrameLayout root. There
 * are no child lookups, so bind has no missing-view error.
 */
public final class ShimmerNativeWithBigCtaBottomBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private ShimmerNativeWithBigCtaBottomBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeWithBigCtaBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeWithBigCtaBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets its layout params. It is attached separately
    // below, so the view passed to bind is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.shimmer_native_with_big_cta_bottom, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeWithBigCtaBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // shimmerContainer and the root are the same object.
    ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

    // The cast throws ClassCastException if rootView is not a ShimmerFrameLayout, such as the root
    // of a different layout.
    return new ShimmerNativeWithBigCtaBottomBinding((ShimmerFrameLayout) rootView,
        shimmerContainer);
  }
}
