/*
 * Inflates shimmer_native_with_big_media or wraps an existing copy of it, and exposes the
 * ShimmerFrameLayout root through getRoot and a public field. Both inflate overloads end in bind,
 * which checks the view and casts it.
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
 * Binds shimmer_native_with_big_media, whose only bound view is its ShimmerFrameLayout root. There
 * are no child lookups, so bind has no missing-view error.
 */
public final class ShimmerNativeWithBigMediaBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerNative;

  private ShimmerNativeWithBigMediaBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainerNative) {
    this.rootView = rootView;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeWithBigMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeWithBigMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout params. Attaching happens by hand below,
    // which keeps the returned view as the layout's root and not the parent.
    View root = inflater.inflate(R.layout.shimmer_native_with_big_media, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeWithBigMediaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // shimmerContainerNative and the root are the same object.
    ShimmerFrameLayout shimmerContainerNative = (ShimmerFrameLayout) rootView;

    // The cast throws ClassCastException when rootView is not a ShimmerFrameLayout, such as the
    // root of some other layout.
    return new ShimmerNativeWithBigMediaBinding((ShimmerFrameLayout) rootView,
        shimmerContainerNative);
  }
}
