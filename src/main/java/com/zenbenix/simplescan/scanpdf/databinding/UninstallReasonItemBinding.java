/*
 * Binds the uninstall_reason_item layout: a LinearLayout root with an icon image and a reason
 * text. inflate creates the row and passes it to bind, and bind can also wrap a view that already
 * exists. bind returns a holder only when both children are found.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class UninstallReasonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatTextView txtReason;

  /**
   * Only bind calls this, after checking each view, which keeps the NonNull fields accurate.
   */
  private UninstallReasonItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgIcon, @NonNull AppCompatTextView txtReason) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtReason = txtReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UninstallReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UninstallReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned value the row itself, whereas
    // attaching during inflation would return the parent.
    View root = inflater.inflate(R.layout.uninstall_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UninstallReasonItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported after the block.
    int id;
    missingId: {
      // The icon is looked up first, so with both children absent the reported ID is imgIcon.
      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtReason;
      AppCompatTextView txtReason = ViewBindings.findChildViewById(rootView, id);
      if (txtReason == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new UninstallReasonItemBinding((LinearLayout) rootView, imgIcon, txtReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
