/*
 * Wraps the item_language_fo layout, finding five required children under a ConstraintLayout root
 * and exposing the root once more as rootLanguageItem. inflate creates the tree and then defers to
 * bind, which any caller with an existing tree may also use. bind checks ids in a fixed order,
 * with the root cast placed in the middle of that order. A missing child therefore always throws a
 * NullPointerException before a wrong root type could throw ClassCastException.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbenix.simplescan.scanpdf.R;

public final class ItemLanguageFoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the Lottie animation view from this layout; the lookup result is cast to
   * LottieAnimationView when assigned.
   */
  @NonNull
  public final LottieAnimationView animationTap;

  /**
   * Declared as plain View, so any widget class under this id is accepted, and only its absence
   * can make bind fail.
   */
  @NonNull
  public final View checkboxLanguageItem;

  @NonNull
  public final AppCompatImageView flagLanguageItem;

  @NonNull
  public final ImageView imgBgFocus;

  /**
   * The same object as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootLanguageItem;

  @NonNull
  public final TextView titleLanguageItem;

  private ItemLanguageFoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationTap, @NonNull View checkboxLanguageItem,
      @NonNull AppCompatImageView flagLanguageItem, @NonNull ImageView imgBgFocus,
      @NonNull ConstraintLayout rootLanguageItem, @NonNull TextView titleLanguageItem) {
    this.rootView = rootView;
    this.animationTap = animationTap;
    this.checkboxLanguageItem = checkboxLanguageItem;
    this.flagLanguageItem = flagLanguageItem;
    this.imgBgFocus = imgBgFocus;
    this.rootLanguageItem = rootLanguageItem;
    this.titleLanguageItem = titleLanguageItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageFoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageFoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call, so parent only shapes layout params. A true
    // attachToParent with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_language_fo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageFoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Lookups run from animationTap to titleLanguageItem, and the first null result breaks out
    // with id naming that view.
    missingId: {
      id = R.id.animationTap;
      LottieAnimationView animationTap = ViewBindings.findChildViewById(rootView, id);
      if (animationTap == null) {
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

      id = R.id.imgBgFocus;
      ImageView imgBgFocus = ViewBindings.findChildViewById(rootView, id);
      if (imgBgFocus == null) {
        break missingId;
      }

      // This cast comes after four lookups, so if any of those ids is missing, the
      // NullPointerException for it wins. A non-ConstraintLayout root throws ClassCastException
      // here only once those four children were found.
      ConstraintLayout rootLanguageItem = (ConstraintLayout) rootView;

      // This is the last lookup, and it still runs after the root cast above.
      id = R.id.titleLanguageItem;
      TextView titleLanguageItem = ViewBindings.findChildViewById(rootView, id);
      if (titleLanguageItem == null) {
        break missingId;
      }

      return new ItemLanguageFoBinding((ConstraintLayout) rootView, animationTap,
          checkboxLanguageItem, flagLanguageItem, imgBgFocus, rootLanguageItem, titleLanguageItem);
    }
    // Looks up the readable name of the id that failed, to put it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
