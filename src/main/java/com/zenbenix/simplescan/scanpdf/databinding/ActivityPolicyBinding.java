/*
 * Wraps the views of R.layout.activity_policy: inflate builds the view tree and passes its root to
 * bind. bind finds a FrameLayout, an ImageView and a WebView beneath that root by id, in a fixed
 * order, and stores them in final fields. An instance exists only once all three have been found;
 * if one is missing, bind throws instead of returning.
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

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView icPrivacyPolicyArrowBack;

  @NonNull
  public final WebView webView;

  private ActivityPolicyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frAds,
      @NonNull ImageView icPrivacyPolicyArrowBack, @NonNull WebView webView) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.icPrivacyPolicyArrowBack = icPrivacyPolicyArrowBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false leaves
    // attaching to the step below; parent must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.ic_privacy_policy_arrow_back;
      ImageView icPrivacyPolicyArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (icPrivacyPolicyArrowBack == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPolicyBinding((LinearLayout) rootView, frAds, icPrivacyPolicyArrowBack,
          webView);
    }
    // Example: if frAds is found but web_view is not, id still holds R.id.web_view, and
    // getResourceName gives its full package:id/web_view name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
