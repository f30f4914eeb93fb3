/*
 * Wraps the scan tool bar layout and exposes its views as typed fields: a ConstraintLayout root, a
 * RadioGroup with single and multiple RadioButtons, three image views and a title text view.
 * inflate creates the tree unattached, adds it to the parent if asked, then calls bind. bind looks
 * up each child in field order and stops at the first missing one with a NullPointerException
 * naming that resource. layoutToolBar and getRoot both return the same root view.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class LayoutScanToolBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup cbCaptureMode;

  @NonNull
  public final AppCompatImageView ivAutoCapture;

  @NonNull
  public final AppCompatImageView ivFlash;

  @NonNull
  public final AppCompatImageView ivGoHome;

  @NonNull
  public final ConstraintLayout layoutToolBar;

  @NonNull
  public final RadioButton rbMultiple;

  @NonNull
  public final RadioButton rbSingle;

  @NonNull
  public final AppCompatTextView tvTitleBetaVersion;

  private LayoutScanToolBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup cbCaptureMode, @NonNull AppCompatImageView ivAutoCapture,
      @NonNull AppCompatImageView ivFlash, @NonNull AppCompatImageView ivGoHome,
      @NonNull ConstraintLayout layoutToolBar, @NonNull RadioButton rbMultiple,
      @NonNull RadioButton rbSingle, @NonNull AppCompatTextView tvTitleBetaVersion) {
    this.rootView = rootView;
    this.cbCaptureMode = cbCaptureMode;
    this.ivAutoCapture = ivAutoCapture;
    this.ivFlash = ivFlash;
    this.ivGoHome = ivGoHome;
    this.layoutToolBar = layoutToolBar;
    this.rbMultiple = rbMultiple;
    this.rbSingle = rbSingle;
    this.tvTitleBetaVersion = tvTitleBetaVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets this layout's root, not the parent. Attaching happens
    // on the next lines instead.
    View root = inflater.inflate(R.layout.layout_scan_tool_bar, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanToolBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Lookup order decides which id the error names. For example, if both ivFlash and rbSingle are
    // absent, ivFlash is reported, because the block exits at the first null.
    missingId: {
      id = R.id.cbCaptureMode;
      RadioGroup cbCaptureMode = ViewBindings.findChildViewById(rootView, id);
      if (cbCaptureMode == null) {
        break missingId;
      }

      id = R.id.ivAutoCapture;
      AppCompatImageView ivAutoCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoCapture == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivGoHome;
      AppCompatImageView ivGoHome = ViewBindings.findChildViewById(rootView, id);
      if (ivGoHome == null) {
        break missingId;
      }

      // No lookup happens here. The root itself serves as layoutToolBar, so this step cannot break
      // out, but it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutToolBar = (ConstraintLayout) rootView;

      id = R.id.rbMultiple;
      RadioButton rbMultiple = ViewBindings.findChildViewById(rootView, id);
      if (rbMultiple == null) {
        break missingId;
      }

      id = R.id.rbSingle;
      RadioButton rbSingle = ViewBindings.findChildViewById(rootView, id);
      if (rbSingle == null) {
        break missingId;
      }

      id = R.id.tvTitleBetaVersion;
      AppCompatTextView tvTitleBetaVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBetaVersion == null) {
        break missingId;
      }

      return new LayoutScanToolBarBinding((ConstraintLayout) rootView, cbCaptureMode, ivAutoCapture,
          ivFlash, ivGoHome, layoutToolBar, rbMultiple, rbSingle, tvTitleBetaVersion);
    }
    // id still holds the value assigned just before the failing lookup. Each null check follows
    // its own assignment, so this names exactly the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
