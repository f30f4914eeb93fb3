/*
 * Gives typed access to the views of the activity_scan_signature layout: a CameraX PreviewView, a
 * shutter control, a scan frame view, a toolbar, close and flash icons, and an ad frame. Both
 * inflate overloads end in bind. bind requires eight children, checks them in a fixed order, and
 * names the first missing one in a NullPointerException. On success it builds a holder with final
 * references, and getRoot returns the top ConstraintLayout.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ShutterButtonView;
import com.zenbenix.simplescan.scanpdf.ui.signature.scan.FrameScanView;

/**
 * Implements ViewBinding. getRoot returns the root, and the other views are exposed as public
 * final fields.
 */
public final class ActivityScanSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShutterButtonView cameraShutter;

  @NonNull
  public final LinearLayout contentToolbar;

  @NonNull
  public final LinearLayout flPreview;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FrameScanView frameScanView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFlash;

  /**
   * CameraX view for showing a camera stream. It shows nothing until a Preview use case is given
   * its surface provider.
   */
  @NonNull
  public final PreviewView previewView;

  /**
   * Private, so only bind creates instances, after every argument has passed its null check.
   */
  private ActivityScanSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShutterButtonView cameraShutter, @NonNull LinearLayout contentToolbar,
      @NonNull LinearLayout flPreview, @NonNull FrameLayout frAds,
      @NonNull FrameScanView frameScanView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivFlash, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.cameraShutter = cameraShutter;
    this.contentToolbar = contentToolbar;
    this.flPreview = flPreview;
    this.frAds = frAds;
    this.frameScanView = frameScanView;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: no LayoutParams are produced for the root, and it is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityScanSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only lends LayoutParams. The addView
    // below does the attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanSignatureBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that was
    // not found.
    int id;
    // id is assigned before each lookup, and a null result breaks out at once. Example: with
    // cameraShutter through frAds present and frameScanView absent, the break leaves id equal to
    // R.id.frameScanView and skips ivClose, ivFlash and previewView.
    missingId: {
      id = R.id.cameraShutter;
      // Lookups search below the root only, and cast the result to the declared type. A view with
      // a matching id but another class throws ClassCastException.
      ShutterButtonView cameraShutter = ViewBindings.findChildViewById(rootView, id);
      if (cameraShutter == null) {
        break missingId;
      }

      id = R.id.contentToolbar;
      LinearLayout contentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contentToolbar == null) {
        break missingId;
      }

      id = R.id.flPreview;
      LinearLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.frameScanView;
      FrameScanView frameScanView = ViewBindings.findChildViewById(rootView, id);
      if (frameScanView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityScanSignatureBinding((ConstraintLayout) rootView, cameraShutter,
          contentToolbar, flPreview, frAds, frameScanView, ivClose, ivFlash, previewView);
    }
    // Runs only after a break. The id that failed is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
