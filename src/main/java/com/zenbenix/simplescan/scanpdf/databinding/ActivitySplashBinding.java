/*
 * Binds the activity_splash layout, whose ConstraintLayout root holds an ad container, a logo, an
 * app-name label, an introduction block and a progress section with a bar and percentage text.
 * inflate creates the tree and passes it to bind. bind resolves ten ids in a fixed sequence, stops
 * at the first one that is absent and throws with its resource name. The Barrier and Guideline are
 * looked up like any other view, because they are View subclasses placed in the tree with ids.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdView;

  @NonNull
  public final Barrier barrierAd;

  @NonNull
  public final TextView barrierPercent;

  @NonNull
  public final LinearLayout contentIntroduction;

  @NonNull
  public final Guideline guidelineAd;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ConstraintLayout layoutProgressBar;

  @NonNull
  public final ProgressBar progressBarPercent;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvPercent;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdView, @NonNull Barrier barrierAd,
      @NonNull TextView barrierPercent, @NonNull LinearLayout contentIntroduction,
      @NonNull Guideline guidelineAd, @NonNull AppCompatImageView ivLogo,
      @NonNull ConstraintLayout layoutProgressBar, @NonNull ProgressBar progressBarPercent,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvPercent) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.barrierAd = barrierAd;
    this.barrierPercent = barrierPercent;
    this.contentIntroduction = contentIntroduction;
    this.guidelineAd = guidelineAd;
    this.ivLogo = ivLogo;
    this.layoutProgressBar = layoutProgressBar;
    this.progressBarPercent = progressBarPercent;
    this.tvAppName = tvAppName;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root ends up without layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so breaking out leaves id on the failed view, and the
    // code after the block can report it.
    missingId: {
      id = R.id.bannerAdView;
      FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.barrierAd;
      Barrier barrierAd = ViewBindings.findChildViewById(rootView, id);
      if (barrierAd == null) {
        break missingId;
      }

      id = R.id.barrierPercent;
      TextView barrierPercent = ViewBindings.findChildViewById(rootView, id);
      if (barrierPercent == null) {
        break missingId;
      }

      id = R.id.contentIntroduction;
      LinearLayout contentIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (contentIntroduction == null) {
        break missingId;
      }

      id = R.id.guidelineAd;
      Guideline guidelineAd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineAd == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutProgressBar;
      ConstraintLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBarPercent;
      ProgressBar progressBarPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPercent == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups came back null.
      return new ActivitySplashBinding((ConstraintLayout) rootView, bannerAdView, barrierAd,
          barrierPercent, contentIntroduction, guidelineAd, ivLogo, layoutProgressBar,
          progressBarPercent, tvAppName, tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name; e.g. a missing tvPercent yields
    // text ending in id/tvPercent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
