/*
 * Gives typed, final references to the children of the activity_uninstall_question layout. inflate
 * builds the view tree and hands its root to bind. bind looks up each required child by ID and
 * passes them all to the private constructor. A missing child ends binding with an exception, so a
 * returned object never holds a partial set of views.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityUninstallQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDontUninstall;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ShimmerNativeNoMediaCtaTopBinding frShimmer;

  @NonNull
  public final AppCompatImageView imgThumbnail;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvFeatureOptions;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtStillUninstall;

  @NonNull
  public final AppCompatTextView txtTitle;

  private ActivityUninstallQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDontUninstall, @NonNull FrameLayout frAds,
      @NonNull ShimmerNativeNoMediaCtaTopBinding frShimmer,
      @NonNull AppCompatImageView imgThumbnail, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvFeatureOptions, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView txtDescription, @NonNull AppCompatTextView txtStillUninstall,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnDontUninstall = btnDontUninstall;
    this.frAds = frAds;
    this.frShimmer = frShimmer;
    this.imgThumbnail = imgThumbnail;
    this.main = main;
    this.rvFeatureOptions = rvFeatureOptions;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtStillUninstall = txtStillUninstall;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params and inflate returns the new
    // root, not the parent. A true attachToParent then calls addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_uninstall_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallQuestionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named in the exception.
    int id;
    // A break from this labeled block jumps to the throw below, so the return inside is the only
    // way out with a binding.
    missingId: {
      id = R.id.btnDontUninstall;
      AppCompatButton btnDontUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnDontUninstall == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.frShimmer;
      View frShimmer = ViewBindings.findChildViewById(rootView, id);
      if (frShimmer == null) {
        break missingId;
      }
      // The nested bind runs on the found view at once; the field keeps this wrapper, so callers
      // reach the shimmer's children through it.
      ShimmerNativeNoMediaCtaTopBinding binding_frShimmer = ShimmerNativeNoMediaCtaTopBinding.bind(frShimmer);

      id = R.id.imgThumbnail;
      AppCompatImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvFeatureOptions;
      RecyclerView rvFeatureOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatureOptions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtStillUninstall;
      AppCompatTextView txtStillUninstall = ViewBindings.findChildViewById(rootView, id);
      if (txtStillUninstall == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityUninstallQuestionBinding((ConstraintLayout) rootView, btnDontUninstall,
          frAds, binding_frShimmer, imgThumbnail, main, rvFeatureOptions, toolbar, txtDescription,
          txtStillUninstall, txtTitle);
    }
    // At the break, id still names the first child not found in lookup order. If btnDontUninstall
    // exists but frAds does not, id is R.id.frAds and the message ends with a name like
    // package:id/frAds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
