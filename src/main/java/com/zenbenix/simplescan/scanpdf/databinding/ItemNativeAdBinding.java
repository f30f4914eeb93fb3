/*
 * Binds the item_native_ad layout, whose FrameLayout root holds one required included child. bind
 * builds a nested ShimmerItemNativeAdBinding around that child. With only one lookup, bind checks
 * it directly rather than through a labeled block. frAds and rootView hold the same FrameLayout,
 * and inflate always finishes through bind.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ShimmerItemNativeAdBinding include;

  private ItemNativeAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frAds,
      @NonNull ShimmerItemNativeAdBinding include) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.include = include;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and parent is used only for layout params. A true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdBinding bind(@NonNull View rootView) {
    // The root cast runs before the lookup, so a root of another type throws ClassCastException
    // even when the include is present.
    FrameLayout frAds = (FrameLayout) rootView;

    int id = R.id.include;
    View include = ViewBindings.findChildViewById(rootView, id);
    if (include == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The nested binding is built from the included view, and any exception
    // ShimmerItemNativeAdBinding.bind throws passes straight out of this method.
    ShimmerItemNativeAdBinding binding = ShimmerItemNativeAdBinding.bind(include);

    return new ItemNativeAdBinding((FrameLayout) rootView, frAds, binding);
  }
}
