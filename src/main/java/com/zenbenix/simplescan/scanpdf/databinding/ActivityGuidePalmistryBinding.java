/*
 * Binds the activity_guide_palmistry layout to typed references, including a nested binding for an
 * included sub-layout. The inflate overloads inflate the layout and delegate to bind, which looks
 * up each child by id in a fixed order, stops at the first absent one and throws naming it. The
 * included view is found like any other child and then handed to ShimmerNativeNoMediaBinding.bind,
 * so its typed sub-views come from that binding. The main field is not looked up at all: it is the
 * root itself cast to ConstraintLayout, so main and getRoot() return the same object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ActivityGuidePalmistryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEditor;

  @NonNull
  public final FrameLayout flReadNow;

  @NonNull
  public final FrameLayout frAds;

  /**
   * Holds a nested binding rather than a plain view; the included layout's own views are reached
   * through this object.
   */
  @NonNull
  public final ShimmerNativeNoMediaBinding includeNative;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final LinearLayoutCompat llToolTip;

  /**
   * Same object as rootView, set from the cast root in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView tvAd;

  @NonNull
  public final AppCompatTextView tvDescriptionOne;

  @NonNull
  public final AppCompatTextView tvDescriptionTwo;

  @NonNull
  public final AppCompatTextView tvNumberGen;

  @NonNull
  public final AppCompatTextView tvNumberOne;

  @NonNull
  public final AppCompatTextView tvNumberTwo;

  @NonNull
  public final AppCompatTextView tvRetake;

  /**
   * Private, so the only way in is bind, which passes a value for every field only after each
   * lookup succeeded.
   */
  private ActivityGuidePalmistryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditor, @NonNull FrameLayout flReadNow,
      @NonNull FrameLayout frAds, @NonNull ShimmerNativeNoMediaBinding includeNative,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPreview,
      @NonNull LinearLayoutCompat llToolTip, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView tvAd, @NonNull AppCompatTextView tvDescriptionOne,
      @NonNull AppCompatTextView tvDescriptionTwo, @NonNull AppCompatTextView tvNumberGen,
      @NonNull AppCompatTextView tvNumberOne, @NonNull AppCompatTextView tvNumberTwo,
      @NonNull AppCompatTextView tvRetake) {
    this.rootView = rootView;
    this.clEditor = clEditor;
    this.flReadNow = flReadNow;
    this.frAds = frAds;
    this.includeNative = includeNative;
    this.ivClose = ivClose;
    this.ivPreview = ivPreview;
    this.llToolTip = llToolTip;
    this.main = main;
    this.tvAd = tvAd;
    this.tvDescriptionOne = tvDescriptionOne;
    this.tvDescriptionTwo = tvDescriptionTwo;
    this.tvNumberGen = tvNumberGen;
    this.tvNumberOne = tvNumberOne;
    this.tvNumberTwo = tvNumberTwo;
    this.tvRetake = tvRetake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidePalmistryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidePalmistryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root, not the parent, is returned and
    // bound; when attachToParent is true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_guide_palmistry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidePalmistryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, and a null result breaks out of this labeled block, so the
    // code after it reports the first view that was absent; later views are not searched.
    missingId: {
      id = R.id.clEditor;
      ConstraintLayout clEditor = ViewBindings.findChildViewById(rootView, id);
      if (clEditor == null) {
        break missingId;
      }

      id = R.id.flReadNow;
      FrameLayout flReadNow = ViewBindings.findChildViewById(rootView, id);
      if (flReadNow == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.includeNative;
      // Found as a plain View because here only its presence is checked; its typed contents come
      // from the nested bind below.
      View includeNative = ViewBindings.findChildViewById(rootView, id);
      if (includeNative == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method, before ivClose
      // and the later views are searched.
      ShimmerNativeNoMediaBinding binding_includeNative = ShimmerNativeNoMediaBinding.bind(includeNative);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.llToolTip;
      LinearLayoutCompat llToolTip = ViewBindings.findChildViewById(rootView, id);
      if (llToolTip == null) {
        break missingId;
      }

      // The root is cast here, before tvAd and later views are checked, so a root of the wrong
      // type raises ClassCastException even if some of those later views are also missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvAd;
      AppCompatTextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tvDescriptionOne;
      AppCompatTextView tvDescriptionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionOne == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTwo;
      AppCompatTextView tvDescriptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTwo == null) {
        break missingId;
      }

      id = R.id.tvNumberGen;
      AppCompatTextView tvNumberGen = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberGen == null) {
        break missingId;
      }

      id = R.id.tvNumberOne;
      AppCompatTextView tvNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOne == null) {
        break missingId;
      }

      id = R.id.tvNumberTwo;
      AppCompatTextView tvNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTwo == null) {
        break missingId;
      }

      id = R.id.tvRetake;
      AppCompatTextView tvRetake = ViewBindings.findChildViewById(rootView, id);
      if (tvRetake == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as main.
      return new ActivityGuidePalmistryBinding((ConstraintLayout) rootView, clEditor, flReadNow,
          frAds, binding_includeNative, ivClose, ivPreview, llToolTip, main, tvAd,
          tvDescriptionOne, tvDescriptionTwo, tvNumberGen, tvNumberOne, tvNumberTwo, tvRetake);
    }
    // getResourceName gives the package:type/entry form of the failing id, which becomes the end
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
