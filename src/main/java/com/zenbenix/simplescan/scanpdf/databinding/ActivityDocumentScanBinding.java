/*
 * Resolves the views of the activity_document_scan layout and holds them as final fields. inflate
 * builds the layout and forwards its root to bind, or callers pass an existing root to bind
 * directly. Most fields come from id lookups. root is the layout's top view itself, and
 * scanToolbar is a nested binding built from one found view. bind either returns an instance with
 * every field set or throws on the first view it cannot find.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.ui.camera.component.OverlayView;
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ShutterButtonView;
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ToastText;
import com.zenbenix.simplescan.scanpdf.ui.camera.component.TopToastText;

public final class ActivityDocumentScanBinding implements ViewBinding {
  /**
   * The top ConstraintLayout returned by getRoot; it is the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShutterButtonView cameraShutter;

  @NonNull
  public final LinearLayout contentButton;

  @NonNull
  public final FrameLayout contentScanIdCard;

  /**
   * Typed as plain View, so any view with this id satisfies the lookup.
   */
  @NonNull
  public final View focusPoint;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final AppCompatImageView ivCollectionCaptured;

  @NonNull
  public final AppCompatImageView ivTakePreview;

  @NonNull
  public final ConstraintLayout layoutCaptureImage;

  @NonNull
  public final LinearLayout layoutImport;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RecyclerView rcvScanMode;

  /**
   * Not looked up by id: bind fills it with rootView itself, so it duplicates getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A binding object rather than a view; bind creates it from the view carrying the scanToolbar
   * id.
   */
  @NonNull
  public final LayoutScanToolBarBinding scanToolbar;

  @NonNull
  public final ToastText toastAutoCapture;

  @NonNull
  public final ToastText toastText;

  @NonNull
  public final TopToastText topToastEnhance;

  @NonNull
  public final AppCompatTextView tvDescriptionPalm;

  @NonNull
  public final AppCompatTextView tvImageCapturedCount;

  @NonNull
  public final OverlayView viewOverlay;

  /**
   * Only bind calls this, and only once all lookups have passed, so no argument arrives null.
   */
  private ActivityDocumentScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShutterButtonView cameraShutter, @NonNull LinearLayout contentButton,
      @NonNull FrameLayout contentScanIdCard, @NonNull View focusPoint,
      @NonNull FrameLayout frAds, @NonNull AppCompatImageView ivCollectionCaptured,
      @NonNull AppCompatImageView ivTakePreview, @NonNull ConstraintLayout layoutCaptureImage,
      @NonNull LinearLayout layoutImport, @NonNull PreviewView previewView,
      @NonNull RecyclerView rcvScanMode, @NonNull ConstraintLayout root,
      @NonNull LayoutScanToolBarBinding scanToolbar, @NonNull ToastText toastAutoCapture,
      @NonNull ToastText toastText, @NonNull TopToastText topToastEnhance,
      @NonNull AppCompatTextView tvDescriptionPalm, @NonNull AppCompatTextView tvImageCapturedCount,
      @NonNull OverlayView viewOverlay) {
    this.rootView = rootView;
    this.cameraShutter = cameraShutter;
    this.contentButton = contentButton;
    this.contentScanIdCard = contentScanIdCard;
    this.focusPoint = focusPoint;
    this.frAds = frAds;
    this.ivCollectionCaptured = ivCollectionCaptured;
    this.ivTakePreview = ivTakePreview;
    this.layoutCaptureImage = layoutCaptureImage;
    this.layoutImport = layoutImport;
    this.previewView = previewView;
    this.rcvScanMode = rcvScanMode;
    this.root = root;
    this.scanToolbar = scanToolbar;
    this.toastAutoCapture = toastAutoCapture;
    this.toastText = toastText;
    this.topToastEnhance = topToastEnhance;
    this.tvDescriptionPalm = tvDescriptionPalm;
    this.tvImageCapturedCount = tvImageCapturedCount;
    this.viewOverlay = viewOverlay;
  }

  /**
   * Returns the stored top view with its ConstraintLayout type instead of the View type the
   * interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, layout params set on the XML root are not applied.
   */
  @NonNull
  public static ActivityDocumentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityDocumentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so LayoutInflater returns the layout's own root rather than the
    // parent. Adding it afterwards gives the same tree while bind still gets the right view.
    View root = inflater.inflate(R.layout.activity_document_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing each id below; a missing id ends in
   * NullPointerException and a root of the wrong type in ClassCastException.
   */
  @NonNull
  public static ActivityDocumentScanBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path after it; a full pass
    // returns from inside.
    missingId: {
      // id is updated before every lookup so the error path can report the view that failed.
      id = R.id.cameraShutter;
      ShutterButtonView cameraShutter = ViewBindings.findChildViewById(rootView, id);
      if (cameraShutter == null) {
        break missingId;
      }

      id = R.id.contentButton;
      LinearLayout contentButton = ViewBindings.findChildViewById(rootView, id);
      if (contentButton == null) {
        break missingId;
      }

      id = R.id.contentScanIdCard;
      FrameLayout contentScanIdCard = ViewBindings.findChildViewById(rootView, id);
      if (contentScanIdCard == null) {
        break missingId;
      }

      id = R.id.focusPoint;
      View focusPoint = ViewBindings.findChildViewById(rootView, id);
      if (focusPoint == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.ivCollectionCaptured;
      AppCompatImageView ivCollectionCaptured = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionCaptured == null) {
        break missingId;
      }

      id = R.id.ivTakePreview;
      AppCompatImageView ivTakePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePreview == null) {
        break missingId;
      }

      id = R.id.layoutCaptureImage;
      ConstraintLayout layoutCaptureImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCaptureImage == null) {
        break missingId;
      }

      id = R.id.layoutImport;
      LinearLayout layoutImport = ViewBindings.findChildViewById(rootView, id);
      if (layoutImport == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rcvScanMode;
      RecyclerView rcvScanMode = ViewBindings.findChildViewById(rootView, id);
      if (rcvScanMode == null) {
        break missingId;
      }

      // Needs no lookup because it is rootView cast. If the root is not a ConstraintLayout, the
      // exception thrown here stops bind before the later lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Only the presence of this view is checked here; its children are handled by the nested
      // binding below.
      id = R.id.scanToolbar;
      View scanToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scanToolbar == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind passes straight out of this method, because it is
      // not inside the missing-id path.
      LayoutScanToolBarBinding binding_scanToolbar = LayoutScanToolBarBinding.bind(scanToolbar);

      id = R.id.toastAutoCapture;
      ToastText toastAutoCapture = ViewBindings.findChildViewById(rootView, id);
      if (toastAutoCapture == null) {
        break missingId;
      }

      id = R.id.toastText;
      ToastText toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      id = R.id.topToastEnhance;
      TopToastText topToastEnhance = ViewBindings.findChildViewById(rootView, id);
      if (topToastEnhance == null) {
        break missingId;
      }

      id = R.id.tvDescriptionPalm;
      AppCompatTextView tvDescriptionPalm = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionPalm == null) {
        break missingId;
      }

      id = R.id.tvImageCapturedCount;
      AppCompatTextView tvImageCapturedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCapturedCount == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      OverlayView viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in root, so getRoot and
      // the root field agree.
      return new ActivityDocumentScanBinding((ConstraintLayout) rootView, cameraShutter,
          contentButton, contentScanIdCard, focusPoint, frAds, ivCollectionCaptured, ivTakePreview,
          layoutCaptureImage, layoutImport, previewView, rcvScanMode, root, binding_scanToolbar,
          toastAutoCapture, toastText, topToastEnhance, tvDescriptionPalm, tvImageCapturedCount,
          viewOverlay);
    }
    // id holds the last value assigned before the break. For example, a missing toastText leaves
    // R.id.toastText, turned here into a name of the form package:id/toastText.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first absent view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
