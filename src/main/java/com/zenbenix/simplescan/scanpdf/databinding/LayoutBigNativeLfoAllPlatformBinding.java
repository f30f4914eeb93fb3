/*
 * Binds the layout_big_native_lfo_all_platform layout to typed fields: a NativeAdView root with a
 * call-to-action button, a headline text, a media view and a content container. inflate builds the
 * tree and passes it to bind. bind resolves the four children in a fixed order and throws on the
 * first one missing, and getRoot returns the NativeAdView itself.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutBigNativeLfoAllPlatformBinding implements ViewBinding {
  /**
   * Private and typed as NativeAdView, so callers reach it only through getRoot, which returns
   * that narrower type instead of View.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final AppCompatTextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final LinearLayout adUnitContent;

  private LayoutBigNativeLfoAllPlatformBinding(@NonNull NativeAdView rootView,
      @NonNull Button adCallToAction, @NonNull AppCompatTextView adHeadline,
      @NonNull MediaView adMedia, @NonNull LinearLayout adUnitContent) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adUnitContent = adUnitContent;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBigNativeLfoAllPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBigNativeLfoAllPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_big_native_lfo_all_platform, parent, false);
    // Passing attachToParent true with a null parent fails here, because addView is called on
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBigNativeLfoAllPlatformBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ad_call_to_action, ad_headline, ad_media, ad_unit_content, and the first null
    // breaks out with id still holding that view's id. For example, a layout without ad_media
    // gives a message ending in id/ad_media even if ad_unit_content is also absent.
    missingId: {
      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      AppCompatTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_unit_content;
      LinearLayout adUnitContent = ViewBindings.findChildViewById(rootView, id);
      if (adUnitContent == null) {
        break missingId;
      }

      // The cast requires the root to be a NativeAdView; otherwise a ClassCastException is thrown
      // after the lookups.
      return new LayoutBigNativeLfoAllPlatformBinding((NativeAdView) rootView, adCallToAction,
          adHeadline, adMedia, adUnitContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
