/*
 * Binds the activity_language_template layout. bind finds nine required children of a
 * ConstraintLayout root, turns the included block into a nested binding, and sets clRoot to the
 * root itself. The two inflate methods create the tree and end in bind, which either returns a
 * fully populated instance or throws NullPointerException naming the first missing id. getRoot and
 * clRoot return the same root.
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
import com.elrino.firstopen.view.FOLanguageRecyclerView;
import com.zenbenix.simplescan.scanpdf.R;

public final class ActivityLanguageTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLanguage;

  @NonNull
  public final AppCompatImageView buttonLanguageNext;

  /**
   * Refers to the root itself: bind fills it by casting the root, not by a child lookup, so it
   * never triggers the missing-view error.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guidelineLottie;

  @NonNull
  public final ConstraintLayout layoutAnimation;

  /**
   * Typed here as ConstraintLayout, so the view with id llLanguageHeader in this layout must be of
   * that class.
   */
  @NonNull
  public final ConstraintLayout llLanguageHeader;

  @NonNull
  public final FrameLayout nativeAdView;

  /**
   * findChildViewById returns whatever type it is assigned to. A view of another class under this
   * id fails with ClassCastException at the assignment in bind rather than with the missing-view
   * error.
   */
  @NonNull
  public final FOLanguageRecyclerView recyclerViewLanguageList;

  @NonNull
  public final ShimmerNativeWithBigCtaBottomBinding shimmerContainerNative;

  @NonNull
  public final AppCompatTextView txtLanguage;

  private ActivityLanguageTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLanguage, @NonNull AppCompatImageView buttonLanguageNext,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guidelineLottie,
      @NonNull ConstraintLayout layoutAnimation, @NonNull ConstraintLayout llLanguageHeader,
      @NonNull FrameLayout nativeAdView, @NonNull FOLanguageRecyclerView recyclerViewLanguageList,
      @NonNull ShimmerNativeWithBigCtaBottomBinding shimmerContainerNative,
      @NonNull AppCompatTextView txtLanguage) {
    this.rootView = rootView;
    this.animationLanguage = animationLanguage;
    this.buttonLanguageNext = buttonLanguageNext;
    this.clRoot = clRoot;
    this.guidelineLottie = guidelineLottie;
    this.layoutAnimation = layoutAnimation;
    this.llLanguageHeader = llLanguageHeader;
    this.nativeAdView = nativeAdView;
    this.recyclerViewLanguageList = recyclerViewLanguageList;
    this.shimmerContainerNative = shimmerContainerNative;
    this.txtLanguage = txtLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. The check below does it, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. A missing animationLanguage wins
      // over any later absence.
      id = R.id.animationLanguage;
      LottieAnimationView animationLanguage = ViewBindings.findChildViewById(rootView, id);
      if (animationLanguage == null) {
        break missingId;
      }

      id = R.id.buttonLanguageNext;
      AppCompatImageView buttonLanguageNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguageNext == null) {
        break missingId;
      }

      // The root is cast after two lookups. If either is missing, the error is the missing-view
      // one; otherwise a root of another type throws ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.guideline_lottie;
      Guideline guidelineLottie = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLottie == null) {
        break missingId;
      }

      id = R.id.layoutAnimation;
      ConstraintLayout layoutAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimation == null) {
        break missingId;
      }

      id = R.id.llLanguageHeader;
      ConstraintLayout llLanguageHeader = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageHeader == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.recyclerViewLanguageList;
      FOLanguageRecyclerView recyclerViewLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLanguageList == null) {
        break missingId;
      }

      id = R.id.shimmer_container_native;
      View shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }
      // Built before txtLanguage is looked up, so a missing txtLanguage is reported only after the
      // nested binding was created.
      ShimmerNativeWithBigCtaBottomBinding binding_shimmerContainerNative = ShimmerNativeWithBigCtaBottomBinding.bind(shimmerContainerNative);

      id = R.id.txtLanguage;
      AppCompatTextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      return new ActivityLanguageTemplateBinding((ConstraintLayout) rootView, animationLanguage,
          buttonLanguageNext, clRoot, guidelineLottie, layoutAnimation, llLanguageHeader,
          nativeAdView, recyclerViewLanguageList, binding_shimmerContainerNative, txtLanguage);
    }
    // Uses the layout's resource name, so a missing guidelineLottie is reported with a name ending
    // in id/guideline_lottie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
