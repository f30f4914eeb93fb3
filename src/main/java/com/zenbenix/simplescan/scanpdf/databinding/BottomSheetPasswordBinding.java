/*
 * Inflates bottom_sheet_password and binds its RelativeLayout root to a password edit field, an
 * unlock image and two text views, tvCancel and tvOk. The inflate overloads end in bind. bind
 * resolves the four children in a fixed order and constructs the binding only when every one is
 * present. A missing child ends binding with a NullPointerException that names it.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class BottomSheetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText edtPassword;

  @NonNull
  public final AppCompatImageView ivUnlock;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvOk;

  private BottomSheetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText edtPassword, @NonNull AppCompatImageView ivUnlock,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvOk) {
    this.rootView = rootView;
    this.edtPassword = edtPassword;
    this.ivUnlock = ivUnlock;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root has no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and the explicit addView attaches when
    // requested. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.bottom_sheet_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPasswordBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // The order is edtPassword, ivUnlock, tvCancel, then tvOk. If edtPassword and ivUnlock
      // resolve but tvCancel does not, id is left at tvCancel, the break skips the tvOk lookup,
      // and the error names tvCancel.
      id = R.id.edtPassword;
      AppCompatEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.ivUnlock;
      AppCompatImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // All four lookups succeeded to get here. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new BottomSheetPasswordBinding((RelativeLayout) rootView, edtPassword, ivUnlock,
          tvCancel, tvOk);
    }
    // Only the break path reaches this. The id still holds the value assigned just before the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
