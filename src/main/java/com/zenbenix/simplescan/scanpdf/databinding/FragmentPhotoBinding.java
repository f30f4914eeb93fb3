/*
 * Binds the photo screen layout: a list of albums plus an ad frame and a shimmer placeholder
 * include. inflate builds the tree and delegates to bind, which resolves the three children in
 * order and throws on the first one missing. The root itself must be a LinearLayout, since bind
 * casts it.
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

public final class FragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameAd;

  @NonNull
  public final ShimmerNativeNoMediaBinding includeShimmerNative;

  @NonNull
  public final RecyclerView rvAlbum;

  private FragmentPhotoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameAd,
      @NonNull ShimmerNativeNoMediaBinding includeShimmerNative,
      @NonNull RecyclerView rvAlbum) {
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
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A missing view breaks out here with id naming it; frameAd is checked first, so if both
    // frameAd and rvAlbum are missing, only frameAd is reported.
    missingId: {
      id = R.id.frameAd;
      FrameLayout frameAd = ViewBindings.findChildViewById(rootView, id);
      if (frameAd == null) {
        break missingId;
      }

      id = R.id.includeShimmerNative;
      View includeShimmerNative = ViewBindings.findChildViewById(rootView, id);
      if (includeShimmerNative == null) {
        break missingId;
      }
      // The include's root view is handed to the nested binding, which exposes the placeholder's
      // inner views.
      ShimmerNativeNoMediaBinding binding_includeShimmerNative = ShimmerNativeNoMediaBinding.bind(includeShimmerNative);

      id = R.id.rvAlbum;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other type throws ClassCastException.
      return new FragmentPhotoBinding((LinearLayout) rootView, frameAd,
          binding_includeShimmerNative, rvAlbum);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
