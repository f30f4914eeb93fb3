/*
 * Wraps the item_expand_language layout: a ConstraintLayout root with a Lottie animation view, a
 * nested ConstraintLayout, an image view, a FlagGroupView and a name text view. inflate builds the
 * tree and delegates to bind, which resolves these five children by ID in field order. A binding
 * comes back only when all five are found; otherwise bind throws a NullPointerException naming the
 * first missing ID. The binding stores references only and does nothing with the views itself.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.ui.language.customview.FlagGroupView;

public final class ItemExpandLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationSelectorLanguage;

  /**
   * Looked up by ID among the root's children, so it is a separate view from the ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout itemLanguage;

  @NonNull
  public final AppCompatImageView ivIconArrowRight;

  @NonNull
  public final FlagGroupView ivIconLanguage;

  @NonNull
  public final AppCompatTextView tvNameLanguage;

  private ItemExpandLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationSelectorLanguage,
      @NonNull ConstraintLayout itemLanguage, @NonNull AppCompatImageView ivIconArrowRight,
      @NonNull FlagGroupView ivIconLanguage, @NonNull AppCompatTextView tvNameLanguage) {
    this.rootView = rootView;
    this.animationSelectorLanguage = animationSelectorLanguage;
    this.itemLanguage = itemLanguage;
    this.ivIconArrowRight = ivIconArrowRight;
    this.ivIconLanguage = ivIconLanguage;
    this.tvNameLanguage = tvNameLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expand_language, parent, false);
    // The inflater is never asked to attach. The addView here requires parent to be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandLanguageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    // Suppose the animation view and itemLanguage are present but ivIconArrowRight is absent. Then
    // id is left at R.id.ivIconArrowRight and the message names it; ivIconLanguage and
    // tvNameLanguage are not searched.
    missingId: {
      id = R.id.animationSelectorLanguage;
      LottieAnimationView animationSelectorLanguage = ViewBindings.findChildViewById(rootView, id);
      if (animationSelectorLanguage == null) {
        break missingId;
      }

      id = R.id.itemLanguage;
      ConstraintLayout itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.ivIconArrowRight;
      AppCompatImageView ivIconArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconArrowRight == null) {
        break missingId;
      }

      id = R.id.ivIconLanguage;
      FlagGroupView ivIconLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLanguage == null) {
        break missingId;
      }

      id = R.id.tvNameLanguage;
      AppCompatTextView tvNameLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLanguage == null) {
        break missingId;
      }

      return new ItemExpandLanguageBinding((ConstraintLayout) rootView, animationSelectorLanguage,
          itemLanguage, ivIconArrowRight, ivIconLanguage, tvNameLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
