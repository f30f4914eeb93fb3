/*
 * Binds the dialog_permission_import_image layout by inflating it, or by taking a root from
 * elsewhere, and wraps three required children together with the ConstraintLayout root. Every path
 * ends in bind. bind builds the holder only after all lookups succeed and otherwise throws a
 * NullPointerException naming the first id not found. The main field needs no lookup because it is
 * the root itself.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class DialogPermissionImportImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAllowAccess;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final LinearLayout layoutPermission;

  /**
   * Holds the same object as rootView, so main and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Private, so instances exist only after bind has resolved every child.
   */
  private DialogPermissionImportImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAllowAccess, @NonNull AppCompatImageView imgClose,
      @NonNull LinearLayout layoutPermission, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btnAllowAccess = btnAllowAccess;
    this.imgClose = imgClose;
    this.layoutPermission = layoutPermission;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionImportImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionImportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root. Attaching, when requested, happens below as
    // a separate addView.
    View root = inflater.inflate(R.layout.dialog_permission_import_image, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionImportImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_allow_access, img_close, layout_permission. A break leaves id
    // set to the one that failed.
    missingId: {
      id = R.id.btn_allow_access;
      AppCompatButton btnAllowAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowAccess == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      LinearLayout layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }

      // main is taken straight from the root, so it can never be the view reported as missing.
      // Only the root's type matters, checked by this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new DialogPermissionImportImageBinding((ConstraintLayout) rootView, btnAllowAccess,
          imgClose, layoutPermission, main);
    }
    // id still holds the failed lookup. For example, if img_close is absent, the message names
    // that entry and layout_permission is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
