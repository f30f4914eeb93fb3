/*
 * Gives typed access to the views of the activity_result_palmistry layout, so callers never look
 * them up by id themselves. Both inflate overloads build the view tree and pass its root to bind.
 * bind checks twenty required children in a fixed order, stops at the first one that is absent,
 * and puts that view's resource name into a NullPointerException. On success the private
 * constructor stores each reference in a final field, so one instance keeps pointing at the same
 * views for its whole life. getRoot returns the top ConstraintLayout, which is also exposed as
 * main.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.widget.scrollview.NonScrollableScrollView;

/**
 * Implements ViewBinding, whose only required member is getRoot. Every other view is reached
 * through the public final fields.
 */
public final class ActivityResultPalmistryBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind passes the same object here and as main, so
   * the two fields always hold the same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRevealAll;

  @NonNull
  public final FrameLayout frAds;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility is applied to every
   * view it references in the layout.
   */
  @NonNull
  public final Group groundBlur;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayoutCompat llAction;

  @NonNull
  public final LinearLayoutCompat llToolTip;

  /**
   * Filled by casting the root in bind rather than by a lookup, so it is the root view itself and
   * not one of its children.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NonScrollableScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAd;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvHeartLine;

  @NonNull
  public final AppCompatTextView tvLifeLine;

  @NonNull
  public final AppCompatTextView tvNumberOne;

  @NonNull
  public final AppCompatTextView tvNumberTwo;

  @NonNull
  public final AppCompatTextView tvRevealAll;

  @NonNull
  public final View viewBlurBottom;

  @NonNull
  public final View viewBlurTop;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument.
   */
  private ActivityResultPalmistryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRevealAll, @NonNull FrameLayout frAds, @NonNull Group groundBlur,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCopy,
      @NonNull AppCompatImageView ivHome, @NonNull AppCompatImageView ivPreview,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayoutCompat llAction,
      @NonNull LinearLayoutCompat llToolTip, @NonNull ConstraintLayout main,
      @NonNull NonScrollableScrollView scrollView, @NonNull AppCompatTextView tvAd,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvHeartLine,
      @NonNull AppCompatTextView tvLifeLine, @NonNull AppCompatTextView tvNumberOne,
      @NonNull AppCompatTextView tvNumberTwo, @NonNull AppCompatTextView tvRevealAll,
      @NonNull View viewBlurBottom, @NonNull View viewBlurTop) {
    this.rootView = rootView;
    this.flRevealAll = flRevealAll;
    this.frAds = frAds;
    this.groundBlur = groundBlur;
    this.ivClose = ivClose;
    this.ivCopy = ivCopy;
    this.ivHome = ivHome;
    this.ivPreview = ivPreview;
    this.ivShare = ivShare;
    this.llAction = llAction;
    this.llToolTip = llToolTip;
    this.main = main;
    this.scrollView = scrollView;
    this.tvAd = tvAd;
    this.tvDescription = tvDescription;
    this.tvHeartLine = tvHeartLine;
    this.tvLifeLine = tvLifeLine;
    this.tvNumberOne = tvNumberOne;
    this.tvNumberTwo = tvNumberTwo;
    this.tvRevealAll = tvRevealAll;
    this.viewBlurBottom = viewBlurBottom;
    this.viewBlurTop = viewBlurTop;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so it is identical to main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: without a parent, the root's layout attributes produce no
   * LayoutParams, and the view is left detached.
   */
  @NonNull
  public static ActivityResultPalmistryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultPalmistryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When parent is given it only supplies LayoutParams for
    // the root, and any attaching happens just below.
    View root = inflater.inflate(R.layout.activity_result_palmistry, parent, false);
    // Asking to attach needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultPalmistryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step sets id before its lookup, and a null result breaks out and skips all later
    // checks. Example: if flRevealAll and frAds are found but groundBlur is not, the break leaves
    // id equal to R.id.groundBlur, and no id after it is checked.
    missingId: {
      id = R.id.flRevealAll;
      // findChildViewById searches below the root, not the root itself. The result is cast to the
      // declared type, so a view with this id but another class fails with ClassCastException.
      FrameLayout flRevealAll = ViewBindings.findChildViewById(rootView, id);
      if (flRevealAll == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.groundBlur;
      Group groundBlur = ViewBindings.findChildViewById(rootView, id);
      if (groundBlur == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivHome;
      AppCompatImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayoutCompat llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llToolTip;
      LinearLayoutCompat llToolTip = ViewBindings.findChildViewById(rootView, id);
      if (llToolTip == null) {
        break missingId;
      }

      // The root is taken as main instead of being looked up, since the lookup would not match the
      // root. This cast, like the one in the constructor call, throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NonScrollableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAd;
      AppCompatTextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeartLine;
      AppCompatTextView tvHeartLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartLine == null) {
        break missingId;
      }

      id = R.id.tvLifeLine;
      AppCompatTextView tvLifeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeLine == null) {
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

      id = R.id.tvRevealAll;
      AppCompatTextView tvRevealAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRevealAll == null) {
        break missingId;
      }

      id = R.id.viewBlurBottom;
      View viewBlurBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBlurBottom == null) {
        break missingId;
      }

      id = R.id.viewBlurTop;
      View viewBlurTop = ViewBindings.findChildViewById(rootView, id);
      if (viewBlurTop == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views.
      return new ActivityResultPalmistryBinding((ConstraintLayout) rootView, flRevealAll, frAds,
          groundBlur, ivClose, ivCopy, ivHome, ivPreview, ivShare, llAction, llToolTip, main,
          scrollView, tvAd, tvDescription, tvHeartLine, tvLifeLine, tvNumberOne, tvNumberTwo,
          tvRevealAll, viewBlurBottom, viewBlurTop);
    }
    // Runs only after a break. getResourceName turns the numeric id that failed into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
