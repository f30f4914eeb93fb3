/*
 * Inflates dialog_home_premissions_camera and binds its ConstraintLayout root to a close image and
 * a text view, txtGoToSettings. The inflate overloads end in bind. bind checks both children in
 * order and builds the binding only when both are present.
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

import com.zenbenix.simplescan.scanpdf.R;

public final class DialogHomePremissionsCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Bound from the id txt_go_to_settings, whose spelling differs from the field name.
   */
  @NonNull
  public final AppCompatTextView txtGoToSettings;

  private DialogHomePremissionsCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView txtGoToSettings) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.txtGoToSettings = txtGoToSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePremissionsCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePremissionsCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params, and addView below attaches only when asked. A null parent with a
    // true flag throws there.
    View root = inflater.inflate(R.layout.dialog_home_premissions_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePremissionsCameraBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // ivClose is checked first. If it is missing, id stays at ivClose and txt_go_to_settings is
      // never looked up.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.txt_go_to_settings;
      AppCompatTextView txtGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtGoToSettings == null) {
        break missingId;
      }

      // Both children were found. The root must be a ConstraintLayout, or the cast throws.
      return new DialogHomePremissionsCameraBinding((ConstraintLayout) rootView, ivClose,
          txtGoToSettings);
    }
    // Only the break reaches here. The message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
