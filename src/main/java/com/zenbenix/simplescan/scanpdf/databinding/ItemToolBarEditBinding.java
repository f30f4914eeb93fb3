/*
 * Inflates the item_tool_bar_edit layout, or wraps a copy that is already inflated, and exposes
 * its FrameLayout root and three required child views as typed fields. Both inflate overloads end
 * in bind. bind looks up each child by id and throws a NullPointerException naming the first one
 * it cannot find, so a returned binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemToolBarEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerToolbarEdit;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvLabel;

  private ItemToolBarEditBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerToolbarEdit, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.containerToolbarEdit = containerToolbarEdit;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolBarEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolBarEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params for the root, and attaching is
    // left to the next step. Passing attachToParent true with a null parent therefore throws at
    // addView.
    View root = inflater.inflate(R.layout.item_tool_bar_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolBarEditBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves it naming the first view not found. The
    // lookups run containerToolbarEdit, ivIcon, tvLabel, so when both ivIcon and tvLabel are
    // absent only ivIcon is reported.
    missingId: {
      id = R.id.containerToolbarEdit;
      LinearLayout containerToolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbarEdit == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other view type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new ItemToolBarEditBinding((FrameLayout) rootView, containerToolbarEdit, ivIcon,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
