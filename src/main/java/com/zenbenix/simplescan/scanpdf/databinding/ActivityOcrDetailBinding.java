/*
 * Binds the five required children of the activity_ocr_detail layout, whose root is a
 * LinearLayout, to public final fields. The one-argument inflate delegates to the three-argument
 * form. That form inflates without attaching, optionally adds the root to the parent, and hands it
 * to bind. bind checks contentOcr, frAds, ivBack, rvDetailTool and tvNameFile in that order and
 * throws on the first one it cannot find.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ActivityOcrDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentOcr;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView ivBack;

  /**
   * Only the RecyclerView itself is bound; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rvDetailTool;

  @NonNull
  public final TextView tvNameFile;

  private ActivityOcrDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView contentOcr,
      @NonNull FrameLayout frAds, @NonNull ImageView ivBack, @NonNull RecyclerView rvDetailTool,
      @NonNull TextView tvNameFile) {
    this.rootView = rootView;
    this.contentOcr = contentOcr;
    this.frAds = frAds;
    this.ivBack = ivBack;
    this.rvDetailTool = rvDetailTool;
    this.tvNameFile = tvNameFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies LayoutParams, and the root is attached by hand so bind always gets
    // the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ocr_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrDetailBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; id then names the view that was not found.
    int id;
    // Each lookup result is cast to its declared type, so a view found under the right id but of
    // another class throws ClassCastException, not the missing-view error.
    missingId: {
      id = R.id.contentOcr;
      TextView contentOcr = ViewBindings.findChildViewById(rootView, id);
      if (contentOcr == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvDetailTool;
      RecyclerView rvDetailTool = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailTool == null) {
        break missingId;
      }

      id = R.id.tvNameFile;
      TextView tvNameFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFile == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root element is
      // another class, even when every child was found.
      return new ActivityOcrDetailBinding((LinearLayout) rootView, contentOcr, frAds, ivBack,
          rvDetailTool, tvNameFile);
    }
    // For a missing rvDetailTool, the message ends with ":id/rvDetailTool", because
    // getResourceName includes the package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
