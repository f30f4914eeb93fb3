/*
 * Binds the fragment_album layout: a LinearLayout root holding an ad FrameLayout, a RecyclerView
 * and an included shimmer block exposed as a nested ShimmerNativeNoMediaBinding. inflate passes
 * the root to bind. bind finds each required view in turn and, for the included block, binds the
 * found subtree before moving on. The holder is built only after all three succeed; otherwise a
 * NullPointerException names the first missing id.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameAd;

  /**
   * Typed as a nested binding rather than a View, so callers reach the included layout's children
   * through it.
   */
  @NonNull
  public final ShimmerNativeNoMediaBinding includeShimmerNative;

  @NonNull
  public final RecyclerView rvAlbum;

  /**
   * Private, so instances come only from bind once the nested binding has been built.
   */
  private FragmentAlbumBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameAd,
      @NonNull ShimmerNativeNoMediaBinding includeShimmerNative, @NonNull RecyclerView rvAlbum) {
    this.rootView = rootView;
    this.frameAd = frameAd;
    this.includeShimmerNative = includeShimmerNative;
    this.rvAlbum = rvAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root, which bind then searches; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameAd;
      FrameLayout frameAd = ViewBindings.findChildViewById(rootView, id);
      if (frameAd == null) {
        break missingId;
      }

      id = R.id.includeShimmerNative;
      // The include is first found as a plain View, so a missing include is reported under
      // includeShimmerNative before any nested binding is tried.
      View includeShimmerNative = ViewBindings.findChildViewById(rootView, id);
      if (includeShimmerNative == null) {
        break missingId;
      }
      // Anything thrown while binding the included subtree leaves this method directly, and
      // rvAlbum is never looked up.
      ShimmerNativeNoMediaBinding binding_includeShimmerNative = ShimmerNativeNoMediaBinding.bind(includeShimmerNative);

      id = R.id.rvAlbum;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException at
      // this point.
      return new FragmentAlbumBinding((LinearLayout) rootView, frameAd, binding_includeShimmerNative,
          rvAlbum);
    }
    // id still holds the last lookup attempted, so the message names frameAd, includeShimmerNative
    // or rvAlbum, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
