/*
 * Wraps the activity_terms_of_service layout: a LinearLayout holding an ad container, a back-arrow
 * image and a WebView. inflate builds the tree, and bind resolves the three ids in order. bind
 * either returns a binding with all three views set or throws for the first one that is absent.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ActivityTermsOfServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView icTermsOfServiceArrowBack;

  /**
   * The WebView is only located here; loading content into it and configuring it are left to the
   * code that uses the binding.
   */
  @NonNull
  public final WebView webView;

  private ActivityTermsOfServiceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frAds, @NonNull ImageView icTermsOfServiceArrowBack,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.icTermsOfServiceArrowBack = icTermsOfServiceArrowBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params at this point. Attaching is deferred
    // to the addView call so the returned root is the inflated view itself.
    View root = inflater.inflate(R.layout.activity_terms_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break leaves this block with id set to the view that was not found, skipping the
    // constructor.
    missingId: {
      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.ic_terms_of_service_arrow_back;
      ImageView icTermsOfServiceArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (icTermsOfServiceArrowBack == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of a different type throws
      // ClassCastException here.
      return new ActivityTermsOfServiceBinding((LinearLayout) rootView, frAds,
          icTermsOfServiceArrowBack, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
