/*
 * Binds the ten required children of the activity_ocr_result layout to public final fields. The
 * root is a LinearLayout, and a separate ConstraintLayout named toolbar sits inside it. inflate
 * creates the tree without attaching, adds the root to the parent only on request, and passes it
 * to bind. bind resolves frAds through txtTitle in a fixed order, including two ToolbarEditView
 * instances. The private constructor runs only after every lookup succeeds, so no field is ever
 * null. A missing id ends with a NullPointerException that names it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.ui.edit.component.ToolbarEditView;

public final class ActivityOcrResultBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; it is the view to pass to setContentView or to add to a
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final AppCompatImageView imvContent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout layoutToolbarEdit;

  /**
   * Typed as the project's ToolbarEditView. The lookup result is cast to that class, so the layout
   * element under tevCopy, and likewise tevRetake, must be that view or a subclass.
   */
  @NonNull
  public final ToolbarEditView tevCopy;

  @NonNull
  public final ToolbarEditView tevRetake;

  /**
   * A child ConstraintLayout distinct from the root; it is looked up like the other children and
   * has no binding of its own.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView txtContent;

  @NonNull
  public final AppCompatTextView txtTitle;

  private ActivityOcrResultBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frAds,
      @NonNull AppCompatImageView imvContent, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout layoutToolbarEdit, @NonNull ToolbarEditView tevCopy,
      @NonNull ToolbarEditView tevRetake, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvSave, @NonNull AppCompatTextView txtContent,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.imvContent = imvContent;
    this.ivBack = ivBack;
    this.layoutToolbarEdit = layoutToolbarEdit;
    this.tevCopy = tevCopy;
    this.tevRetake = tevRetake;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no LayoutParams are generated from a parent until the caller adds the
   * root to one.
   */
  @NonNull
  public static ActivityOcrResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root even when
    // attaching. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_ocr_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrResultBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; id then names the view that was not found.
    int id;
    // When several ids are absent, the first in this order is reported. For example, a tree
    // missing both tevRetake and tvSave reports tevRetake.
    missingId: {
      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.imvContent;
      AppCompatImageView imvContent = ViewBindings.findChildViewById(rootView, id);
      if (imvContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutToolbarEdit;
      LinearLayout layoutToolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarEdit == null) {
        break missingId;
      }

      id = R.id.tevCopy;
      ToolbarEditView tevCopy = ViewBindings.findChildViewById(rootView, id);
      if (tevCopy == null) {
        break missingId;
      }

      id = R.id.tevRetake;
      ToolbarEditView tevRetake = ViewBindings.findChildViewById(rootView, id);
      if (tevRetake == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.txtContent;
      AppCompatTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's top element is another
      // class.
      return new ActivityOcrResultBinding((LinearLayout) rootView, frAds, imvContent, ivBack,
          layoutToolbarEdit, tevCopy, tevRetake, toolbar, tvSave, txtContent, txtTitle);
    }
    // getResourceName yields "package:type/entry", so a missing txtTitle produces a message ending
    // in ":id/txtTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
