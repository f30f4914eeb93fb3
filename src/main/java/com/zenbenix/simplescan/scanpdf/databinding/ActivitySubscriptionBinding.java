/*
 * Collects the views of the activity_subscription layout under a ConstraintLayout root: a continue
 * control, two dot images, a close icon, a Lottie loading animation, a bottom content group, a
 * Flow helper, two RecyclerViews and four more text views. inflate produces the tree and forwards
 * it to bind. bind resolves thirteen ids one after another and builds the binding only if every
 * one is present. An absent id stops the sequence at that point, and the exception reports that id
 * alone, so a layout missing several views reveals them one run at a time.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbenix.simplescan.scanpdf.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final AppCompatImageView dot1;

  @NonNull
  public final AppCompatImageView dot2;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LottieAnimationView lavLoadingFile;

  @NonNull
  public final ConstraintLayout llContentBottom;

  @NonNull
  public final Flow llPolicy;

  @NonNull
  public final RecyclerView rcvBenefit;

  @NonNull
  public final RecyclerView rcvPackSubs;

  @NonNull
  public final AppCompatTextView tvCancelAnytime;

  @NonNull
  public final AppCompatTextView tvHeadline;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTerms;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnContinue, @NonNull AppCompatImageView dot1,
      @NonNull AppCompatImageView dot2, @NonNull AppCompatImageView ivClose,
      @NonNull LottieAnimationView lavLoadingFile, @NonNull ConstraintLayout llContentBottom,
      @NonNull Flow llPolicy, @NonNull RecyclerView rcvBenefit, @NonNull RecyclerView rcvPackSubs,
      @NonNull AppCompatTextView tvCancelAnytime, @NonNull AppCompatTextView tvHeadline,
      @NonNull AppCompatTextView tvPrivacy, @NonNull AppCompatTextView tvTerms) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.ivClose = ivClose;
    this.lavLoadingFile = lavLoadingFile;
    this.llContentBottom = llContentBottom;
    this.llPolicy = llPolicy;
    this.rcvBenefit = rcvBenefit;
    this.rcvPackSubs = rcvPackSubs;
    this.tvCancelAnytime = tvCancelAnytime;
    this.tvHeadline = tvHeadline;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates with no parent, which leaves the root detached and without
    // layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView below. That way bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnContinue;
      AppCompatTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The resource id uses an underscore (dot_1) while the field is dot1, so searching the
      // layout for the field name will not find it.
      id = R.id.dot_1;
      AppCompatImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot_2;
      AppCompatImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lavLoadingFile;
      LottieAnimationView lavLoadingFile = ViewBindings.findChildViewById(rootView, id);
      if (lavLoadingFile == null) {
        break missingId;
      }

      id = R.id.llContentBottom;
      ConstraintLayout llContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (llContentBottom == null) {
        break missingId;
      }

      id = R.id.llPolicy;
      Flow llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      // rcvBenefit and rcvPackSubs are only located here; this class sets neither their adapters
      // nor their layout managers.
      id = R.id.rcvBenefit;
      RecyclerView rcvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rcvBenefit == null) {
        break missingId;
      }

      id = R.id.rcvPackSubs;
      RecyclerView rcvPackSubs = ViewBindings.findChildViewById(rootView, id);
      if (rcvPackSubs == null) {
        break missingId;
      }

      id = R.id.tvCancelAnytime;
      AppCompatTextView tvCancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAnytime == null) {
        break missingId;
      }

      id = R.id.tvHeadline;
      AppCompatTextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      AppCompatTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached once all thirteen lookups have passed; the cast needs the view given to bind to be
      // a ConstraintLayout, else it throws ClassCastException.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, btnContinue, dot1, dot2,
          ivClose, lavLoadingFile, llContentBottom, llPolicy, rcvBenefit, rcvPackSubs,
          tvCancelAnytime, tvHeadline, tvPrivacy, tvTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing view's resource name, e.g. text ending in
    // id/tvTerms when only tvTerms is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
