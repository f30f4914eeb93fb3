/*
 * Binds the views of layout fragment_onboarding_3 to typed final fields, so callers reach each
 * child without looking it up themselves. Either inflate overload inflates the layout and passes
 * the root to bind, or a caller gives an already inflated view straight to bind; bind is the only
 * caller of the private constructor. bind checks the required ids in a fixed order and throws on
 * the first one absent, so a returned instance has every view field set. The root is exposed both
 * through getRoot and as constraintOnboarding.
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

public final class FragmentOnboarding3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnNextOnboarding;

  /**
   * This is not a looked-up child: bind casts the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintOnboarding;

  @NonNull
  public final LinearLayout contentTab;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final FrameLayout nativeAdView;

  /**
   * This holds a nested binding rather than a raw View, made in bind from the view with id
   * shimmer_container_native.
   */
  @NonNull
  public final ShimmerNativeWithBigCtaBottomBinding shimmerContainerNative;

  @NonNull
  public final TextView txtContentNext;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final View viewOverlay;

  @NonNull
  public final View viewOverlayWhite;

  /**
   * The constructor is private, so only bind creates instances, and only after every lookup has
   * passed.
   */
  private FragmentOnboarding3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnNextOnboarding, @NonNull ConstraintLayout constraintOnboarding,
      @NonNull LinearLayout contentTab, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivThumb, @NonNull FrameLayout nativeAdView,
      @NonNull ShimmerNativeWithBigCtaBottomBinding shimmerContainerNative,
      @NonNull TextView txtContentNext, @NonNull AppCompatTextView txtDescription,
      @NonNull AppCompatTextView txtTitle, @NonNull View viewOverlay,
      @NonNull View viewOverlayWhite) {
    this.rootView = rootView;
    this.btnNextOnboarding = btnNextOnboarding;
    this.constraintOnboarding = constraintOnboarding;
    this.contentTab = contentTab;
    this.guideline = guideline;
    this.ivThumb = ivThumb;
    this.nativeAdView = nativeAdView;
    this.shimmerContainerNative = shimmerContainerNative;
    this.txtContentNext = txtContentNext;
    this.txtDescription = txtDescription;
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
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root, not the parent; a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static FragmentOnboarding3Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so if both txtTitle and viewOverlay are absent, the
      // message names txtTitle.
      id = R.id.btnNextOnboarding;
      // The generic result is cast on assignment, so a view with this id but a different type
      // throws ClassCastException rather than reaching the null check.
      LinearLayout btnNextOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnNextOnboarding == null) {
        break missingId;
      }

      // Because this cast comes after the first lookup, a missing btnNextOnboarding is reported
      // before a root of the wrong type is detected.
      ConstraintLayout constraintOnboarding = (ConstraintLayout) rootView;

      id = R.id.contentTab;
      LinearLayout contentTab = ViewBindings.findChildViewById(rootView, id);
      if (contentTab == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.shimmer_container_native;
      View shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids here are checked, so any failure it raises
      // precedes theirs.
      ShimmerNativeWithBigCtaBottomBinding shimmerContainerNativeBinding = ShimmerNativeWithBigCtaBottomBinding.bind(shimmerContainerNative);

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

      return new FragmentOnboarding3Binding((ConstraintLayout) rootView, btnNextOnboarding,
          constraintOnboarding, contentTab, guideline, ivThumb, nativeAdView,
          shimmerContainerNativeBinding, txtContentNext, txtDescription, txtTitle, viewOverlay,
          viewOverlayWhite);
    }
    // getResourceName gives the full package:type/entry name, so a missing txtTitle yields a
    // message ending in :id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
