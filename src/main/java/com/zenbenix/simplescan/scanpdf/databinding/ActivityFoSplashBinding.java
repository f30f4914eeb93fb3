/*
 * Holds typed references to the views of the activity_fo_splash layout so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which both end in bind, or hands an already inflated root to bind directly. bind looks
 * up each of the ten required children by id in a fixed order and builds the instance only once
 * all are found; otherwise it throws, naming the first id that was absent. The object keeps no
 * other state, and its fields never change after construction.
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

public final class ActivityFoSplashBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires the view it receives to be a
   * ConstraintLayout.
   */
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

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned non-null; every field is therefore non-null.
   */
  private ActivityFoSplashBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFoSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent, and that root is what gets bound; the parent only supplies layout params. When
    // attachToParent is true the caller must pass a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_fo_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoSplashBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a miss breaks out of this labeled block, so
    // afterwards id holds the first id that failed. For example, if ivLogo and tvPercent are both
    // absent, the sequence stops at ivLogo and its name is reported; tvPercent is never searched.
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
      // Assigned to a TextView, so a view of another type under this id fails with a
      // ClassCastException rather than the missing-view error.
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

      // Reached only after all ten views were found; the cast throws ClassCastException if the
      // root handed to bind is not a ConstraintLayout.
      return new ActivityFoSplashBinding((ConstraintLayout) rootView, bannerAdView, barrierAd,
          barrierPercent, contentIntroduction, guidelineAd, ivLogo, layoutProgressBar,
          progressBarPercent, tvAppName, tvPercent);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: ...:id/ivLogo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
