/*
 * Binds the views of layout fragment_onboarding to typed final fields, so callers reach each child
 * without looking it up themselves. Either inflate overload inflates the layout and passes the
 * root to bind, or a caller gives an already inflated view to bind directly; bind is the only
 * caller of the private constructor. bind first casts the root, then checks the required ids in a
 * fixed order and throws on the first one absent, so a returned instance has every view field set.
 * The view with id includeShimmerNative is wrapped in its own
 * ShimmerNativeWithBigCtaBottomBinding.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a looked-up child: bind casts the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintOnboarding;

  @NonNull
  public final LinearLayout contentNext;

  @NonNull
  public final LinearLayout contentTab;

  @NonNull
  public final FrameLayout frBannerAd;

  @NonNull
  public final FrameLayout frNativeAd;

  @NonNull
  public final Guideline guideline;

  /**
   * This is a nested binding, not a raw View, built in bind from the view with id
   * includeShimmerNative; note that the field name differs from the shimmer_container_native id
   * used by the numbered layouts.
   */
  @NonNull
  public final ShimmerNativeWithBigCtaBottomBinding includeShimmerNative;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView txtContentNext;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final View viewOverlay;

  @NonNull
  public final View viewOverlayWhite;

  /**
   * The constructor is private, so instances come only from bind after every lookup has passed.
   */
  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintOnboarding, @NonNull LinearLayout contentNext,
      @NonNull LinearLayout contentTab, @NonNull FrameLayout frBannerAd,
      @NonNull FrameLayout frNativeAd, @NonNull Guideline guideline,
      @NonNull ShimmerNativeWithBigCtaBottomBinding includeShimmerNative,
      @NonNull AppCompatImageView ivThumb, @NonNull LinearLayout tabLayout,
      @NonNull TextView txtContentNext, @NonNull AppCompatTextView txtDescription,
      @NonNull TextView txtNext, @NonNull AppCompatTextView txtTitle, @NonNull View viewOverlay,
      @NonNull View viewOverlayWhite) {
    this.rootView = rootView;
    this.constraintOnboarding = constraintOnboarding;
    this.contentNext = contentNext;
    this.contentTab = contentTab;
    this.frBannerAd = frBannerAd;
    this.frNativeAd = frNativeAd;
    this.guideline = guideline;
    this.includeShimmerNative = includeShimmerNative;
    this.ivThumb = ivThumb;
    this.tabLayout = tabLayout;
    this.txtContentNext = txtContentNext;
    this.txtDescription = txtDescription;
    this.txtNext = txtNext;
    this.txtTitle = txtTitle;
    this.viewOverlay = viewOverlay;
    this.viewOverlayWhite = viewOverlayWhite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than the parent; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and a view of any other type fails on the first statement
   * of the block.
   */
  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Casting before any lookup means a root of the wrong type throws ClassCastException even
      // when every child is present.
      ConstraintLayout constraintOnboarding = (ConstraintLayout) rootView;

      // Ids are checked in this fixed order, starting with contentNext, so if both contentNext and
      // txtNext are absent, the message names contentNext.
      id = R.id.contentNext;
      // The generic result is cast on assignment, so a view with this id but another type throws
      // ClassCastException instead of reaching the null check.
      LinearLayout contentNext = ViewBindings.findChildViewById(rootView, id);
      if (contentNext == null) {
        break missingId;
      }

      id = R.id.contentTab;
      LinearLayout contentTab = ViewBindings.findChildViewById(rootView, id);
      if (contentTab == null) {
        break missingId;
      }

      id = R.id.frBannerAd;
      FrameLayout frBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (frBannerAd == null) {
        break missingId;
      }

      id = R.id.frNativeAd;
      FrameLayout frNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (frNativeAd == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.includeShimmerNative;
      View includeShimmerNative = ViewBindings.findChildViewById(rootView, id);
      if (includeShimmerNative == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids here are checked, so any failure it raises
      // comes before theirs.
      ShimmerNativeWithBigCtaBottomBinding includeShimmerNativeBinding = ShimmerNativeWithBigCtaBottomBinding.bind(includeShimmerNative);

      id = R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txtContentNext;
      TextView txtContentNext = ViewBindings.findChildViewById(rootView, id);
      if (txtContentNext == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      id = R.id.viewOverlayWhite;
      View viewOverlayWhite = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayWhite == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded; the same root goes in as both
      // rootView and constraintOnboarding.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, constraintOnboarding,
          contentNext, contentTab, frBannerAd, frNativeAd, guideline, includeShimmerNativeBinding,
          ivThumb, tabLayout, txtContentNext, txtDescription, txtNext, txtTitle, viewOverlay,
          viewOverlayWhite);
    }
    // getResourceName gives the full package:type/entry name, so a missing txtNext yields a
    // message ending in :id/txtNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
