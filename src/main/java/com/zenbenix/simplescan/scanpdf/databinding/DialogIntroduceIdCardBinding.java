/*
 * Turns the dialog_introduce_id_card layout into one object holding its ConstraintLayout root and
 * five required child views. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by id in a fixed order and builds the holder only after every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first missing id, so no instance
 * ever has a null field.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbenix.simplescan.scanpdf.R;

public final class DialogIntroduceIdCardBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationTap;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final LinearLayout contentTutorial;

  @NonNull
  public final ImageView imgCardIntroduce;

  @NonNull
  public final TextView txtDescription;

  /**
   * Private, so every instance comes from bind after each reference has been checked for null.
   */
  private DialogIntroduceIdCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationTap, @NonNull AppCompatButton btnDone,
      @NonNull LinearLayout contentTutorial, @NonNull ImageView imgCardIntroduce,
      @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.animationTap = animationTap;
    this.btnDone = btnDone;
    this.contentTutorial = contentTutorial;
    this.imgCardIntroduce = imgCardIntroduce;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntroduceIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntroduceIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent. A non-null parent
    // here only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.dialog_introduce_id_card, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntroduceIdCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block with id still set to the id it searched for,
    // so among several missing views the earliest in this order is reported.
    missingId: {
      id = R.id.animationTap;
      LottieAnimationView animationTap = ViewBindings.findChildViewById(rootView, id);
      if (animationTap == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.contentTutorial;
      LinearLayout contentTutorial = ViewBindings.findChildViewById(rootView, id);
      if (contentTutorial == null) {
        break missingId;
      }

      id = R.id.img_card_introduce;
      ImageView imgCardIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (imgCardIntroduce == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Any other root type throws ClassCastException,
      // even when every child was found.
      return new DialogIntroduceIdCardBinding((ConstraintLayout) rootView, animationTap, btnDone,
          contentTutorial, imgCardIntroduce, txtDescription);
    }
    // The message uses the resource name rather than the integer, so a missing btn_done yields a
    // name ending in id/btn_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
