/*
 * Gives typed access to the popup_introduce_enhance layout, the same two-button shape as the
 * animation popup: inflate creates the views, and bind finds btnClose, then tvTryNow. A missing
 * child stops bind with a NullPointerException carrying that view's resource name, and the root is
 * cast to LinearLayout.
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

/**
 * Holds the views of popup_introduce_enhance: the close button and the try-now button.
 */
public final class PopupIntroduceEnhanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView tvTryNow;

  private PopupIntroduceEnhanceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView tvTryNow) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvTryNow = tvTryNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIntroduceEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIntroduceEnhanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned view as the layout
    // root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.popup_introduce_enhance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIntroduceEnhanceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so when both views are missing, only btnClose is reported; id always
    // names the last lookup tried.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvTryNow;
      AppCompatTextView tvTryNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTryNow == null) {
        break missingId;
      }

      return new PopupIntroduceEnhanceBinding((LinearLayout) rootView, btnClose, tvTryNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
