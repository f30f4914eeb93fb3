/*
 * Binds the item_language_template layout by finding four required children under its
 * ConstraintLayout root and holding them in public final fields. inflate produces the tree and
 * always finishes through bind, and bind can wrap a tree built elsewhere. Lookups run in a fixed
 * order, and the first absent id aborts with a NullPointerException naming it. The root is cast
 * only after every child is found, so a wrong root type surfaces as ClassCastException only when
 * no child is missing.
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

public final class ItemLanguageTemplateBinding implements ViewBinding {
  /**
   * The view handed to bind, returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationSelectorLanguage;

  /**
   * Declared as plain View, so the lookup accepts any widget class under this id, and only a
   * missing view fails.
   */
  @NonNull
  public final View checkboxLanguageItem;

  @NonNull
  public final AppCompatImageView flagLanguageItem;

  @NonNull
  public final AppCompatTextView titleLanguageItem;

  private ItemLanguageTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationSelectorLanguage, @NonNull View checkboxLanguageItem,
      @NonNull AppCompatImageView flagLanguageItem, @NonNull AppCompatTextView titleLanguageItem) {
    this.rootView = rootView;
    this.animationSelectorLanguage = animationSelectorLanguage;
    this.checkboxLanguageItem = checkboxLanguageItem;
    this.flagLanguageItem = flagLanguageItem;
    this.titleLanguageItem = titleLanguageItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot in a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create fitting layout params, while attaching is left to
    // the explicit addView below. That call throws a NullPointerException if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.item_language_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageTemplateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Each break leaves the block with id set to the view that was not found. If both
    // flagLanguageItem and titleLanguageItem are missing, flagLanguageItem is reported because it
    // is checked first.
    missingId: {
      id = R.id.animationSelectorLanguage;
      LottieAnimationView animationSelectorLanguage = ViewBindings.findChildViewById(rootView, id);
      if (animationSelectorLanguage == null) {
        break missingId;
      }

      id = R.id.checkboxLanguageItem;
      View checkboxLanguageItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLanguageItem == null) {
        break missingId;
      }

      id = R.id.flagLanguageItem;
      AppCompatImageView flagLanguageItem = ViewBindings.findChildViewById(rootView, id);
      if (flagLanguageItem == null) {
        break missingId;
      }

      id = R.id.titleLanguageItem;
      AppCompatTextView titleLanguageItem = ViewBindings.findChildViewById(rootView, id);
      if (titleLanguageItem == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step before construction, so it is reached only when
      // all four lookups succeeded.
      return new ItemLanguageTemplateBinding((ConstraintLayout) rootView, animationSelectorLanguage,
          checkboxLanguageItem, flagLanguageItem, titleLanguageItem);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not define;
    // otherwise its result names the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
