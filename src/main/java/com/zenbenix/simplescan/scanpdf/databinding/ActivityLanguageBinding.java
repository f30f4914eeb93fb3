/*
 * Binds the activity_language layout. bind looks up ten required children of the ConstraintLayout
 * root by id and turns the included block into a nested binding. Only then does it call the
 * private constructor, so every public field of an instance is set. The two inflate methods create
 * the view tree and finish through bind. Both clRoot and getRoot expose the root object itself.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbenix.simplescan.scanpdf.R;

import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLanguage;

  /**
   * Same object as rootView and getRoot(). bind takes it by casting the root rather than searching
   * the children, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final Guideline guidelineLottie;

  @NonNull
  public final ShimmerNativeWithBigCtaBottomBinding includeNative;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final ConstraintLayout layoutAnimation;

  @NonNull
  public final ExpandableRecyclerView recycleViewLanguage;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLanguage, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout frAds, @NonNull Guideline guidelineLottie,
      @NonNull ShimmerNativeWithBigCtaBottomBinding includeNative,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivDone,
      @NonNull ConstraintLayout layoutAnimation,
      @NonNull ExpandableRecyclerView recycleViewLanguage, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.animationLanguage = animationLanguage;
    this.clRoot = clRoot;
    this.frAds = frAds;
    this.guidelineLottie = guidelineLottie;
    this.includeNative = includeNative;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.layoutAnimation = layoutAnimation;
    this.recycleViewLanguage = recycleViewLanguage;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no parent to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attachment happens only below, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup assigns id first, so a break at any point leaves id naming exactly the view
      // that was not found.
      id = R.id.animationLanguage;
      LottieAnimationView animationLanguage = ViewBindings.findChildViewById(rootView, id);
      if (animationLanguage == null) {
        break missingId;
      }

      // This cast comes after the first lookup. A missing animationLanguage is reported before the
      // root type is ever checked; otherwise a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.guideline_lottie;
      Guideline guidelineLottie = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLottie == null) {
        break missingId;
      }

      id = R.id.includeNative;
      View includeNative = ViewBindings.findChildViewById(rootView, id);
      if (includeNative == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include view is found, before ivBack and the
      // later views are checked.
      ShimmerNativeWithBigCtaBottomBinding binding_includeNative = ShimmerNativeWithBigCtaBottomBinding.bind(includeNative);

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDone;
      AppCompatImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.layoutAnimation;
      ConstraintLayout layoutAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimation == null) {
        break missingId;
      }

      id = R.id.recycleViewLanguage;
      ExpandableRecyclerView recycleViewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewLanguage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // tvTitle is checked last, so it is reported only when the nine lookups before it all
      // succeeded.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLanguageBinding((ConstraintLayout) rootView, animationLanguage, clRoot,
          frAds, guidelineLottie, binding_includeNative, ivBack, ivDone, layoutAnimation,
          recycleViewLanguage, toolbar, tvTitle);
    }
    // The message uses the resource name from the layout, not the field name. A missing
    // guidelineLottie is reported with a name ending in id/guideline_lottie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
