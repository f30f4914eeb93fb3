/*
 * Binds the dialog_request_storage_permission layout, whose root is a LinearLayout, to typed
 * references for two titled texts, the btnCancel and btnConfirm text views and a Guideline. The
 * inflate methods build the view tree and pass its root to bind. bind can also be called directly
 * on a root inflated elsewhere. bind resolves every child by id before building the holder, so a
 * missing view shows up at once as a NullPointerException with its resource name, not later as a
 * null field.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class DialogRequestStoragePermissionBinding implements ViewBinding {
  /**
   * The root type is LinearLayout, so getRoot and the cast in bind both depend on the layout's top
   * element being one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  /**
   * The Guideline is resolved like any other child, so the layout must contain it under this id or
   * bind fails.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatTextView tvContentDialog;

  @NonNull
  public final AppCompatTextView tvTitleDialog;

  /**
   * Private, so instances come only from bind with all five references already checked for null.
   */
  private DialogRequestStoragePermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull Guideline guideLine, @NonNull AppCompatTextView tvContentDialog,
      @NonNull AppCompatTextView tvTitleDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.guideLine = guideLine;
    this.tvContentDialog = tvContentDialog;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestStoragePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The result is a detached root whose layout_
    // attributes were not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestStoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_request_storage_permission, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestStoragePermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id still naming the view that was not found.
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tvContentDialog;
      AppCompatTextView tvContentDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDialog == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      AppCompatTextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another type throws ClassCastException after all
      // five lookups have run.
      return new DialogRequestStoragePermissionBinding((LinearLayout) rootView, btnCancel,
          btnConfirm, guideLine, tvContentDialog, tvTitleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvContentDialog is absent but the first three exist, id holds
    // R.id.tvContentDialog here, the message names that entry, and tvTitleDialog is never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
