/*
 * Gathers the views of the activity_signature layout into one object: a LinearLayout root, an
 * included signature-entry section wrapped in its own ItemAddSignatureBinding, two FrameLayouts,
 * three image views, two RecyclerViews and a sticker canvas. inflate builds the tree from the
 * layout and passes it to bind. bind looks up each id in a fixed order and either returns a fully
 * populated binding or throws for the first id that is absent. All fields are final, so the
 * references never change after binding, and callers reach the top of the tree through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

import github.xiaopo.flying.sticker.StickerView;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemAddSignatureBinding contentAddSignature;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FrameLayout frameLayoutPreview;

  @NonNull
  public final AppCompatImageView ivApply;

  @NonNull
  public final AppCompatImageView ivCloseSignature;

  @NonNull
  public final AppCompatImageView ivPdf;

  @NonNull
  public final RecyclerView rcvColor;

  @NonNull
  public final RecyclerView rcvPreviewSignature;

  @NonNull
  public final StickerView stickerView;

  private ActivitySignatureBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAddSignatureBinding contentAddSignature, @NonNull FrameLayout frAds,
      @NonNull FrameLayout frameLayoutPreview, @NonNull AppCompatImageView ivApply,
      @NonNull AppCompatImageView ivCloseSignature, @NonNull AppCompatImageView ivPdf,
      @NonNull RecyclerView rcvColor, @NonNull RecyclerView rcvPreviewSignature,
      @NonNull StickerView stickerView) {
    this.rootView = rootView;
    this.contentAddSignature = contentAddSignature;
    this.frAds = frAds;
    this.frameLayoutPreview = frameLayoutPreview;
    this.ivApply = ivApply;
    this.ivCloseSignature = ivCloseSignature;
    this.ivPdf = ivPdf;
    this.rcvColor = rcvColor;
    this.rcvPreviewSignature = rcvPreviewSignature;
    this.stickerView = stickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the inflated root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block with break skips the constructor and falls through to the error
    // path; at that moment id holds the id whose lookup just returned null.
    missingId: {
      id = R.id.contentAddSignature;
      View contentAddSignature = ViewBindings.findChildViewById(rootView, id);
      if (contentAddSignature == null) {
        break missingId;
      }
      // The included layout is first found as a plain View, then handed to
      // ItemAddSignatureBinding.bind to resolve the views inside it.
      ItemAddSignatureBinding binding_contentAddSignature = ItemAddSignatureBinding.bind(contentAddSignature);

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.frameLayoutPreview;
      FrameLayout frameLayoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPreview == null) {
        break missingId;
      }

      id = R.id.ivApply;
      AppCompatImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.ivCloseSignature;
      AppCompatImageView ivCloseSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSignature == null) {
        break missingId;
      }

      id = R.id.ivPdf;
      AppCompatImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.rcvColor;
      RecyclerView rcvColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvColor == null) {
        break missingId;
      }

      id = R.id.rcvPreviewSignature;
      RecyclerView rcvPreviewSignature = ViewBindings.findChildViewById(rootView, id);
      if (rcvPreviewSignature == null) {
        break missingId;
      }

      id = R.id.stickerView;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root passed to bind to
      // be a LinearLayout, otherwise it throws ClassCastException.
      return new ActivitySignatureBinding((LinearLayout) rootView, binding_contentAddSignature,
          frAds, frameLayoutPreview, ivApply, ivCloseSignature, ivPdf, rcvColor,
          rcvPreviewSignature, stickerView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the missing view, e.g. text ending in id/stickerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
