/*
 * Binds the seven views of R.layout.activity_reader to public final fields: inflate creates the
 * tree and passes its root to bind. bind looks up each view by id in a fixed order and either
 * returns a filled instance or throws, naming the first id it could not find. The private
 * constructor is called only from bind, so every instance a caller gets has all fields set, and
 * its root is the LinearLayout returned by getRoot.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ActivityReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout layoutToolBar;

  @NonNull
  public final FrameLayout readerContainer;

  @NonNull
  public final RecyclerView rvDetailTool;

  @NonNull
  public final TextView tvNameFile;

  /**
   * Only stores references; every null check has already happened in bind before this runs.
   */
  private ActivityReaderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frAds,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivShare,
      @NonNull LinearLayout layoutToolBar, @NonNull FrameLayout readerContainer,
      @NonNull RecyclerView rvDetailTool, @NonNull TextView tvNameFile) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.layoutToolBar = layoutToolBar;
    this.readerContainer = readerContainer;
    this.rvDetailTool = rvDetailTool;
    this.tvNameFile = tvNameFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the explicit addView below attaches
    // only when asked, and bind runs either way.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A break skips all later lookups: with ivShare missing, layoutToolBar through tvNameFile are
    // never searched, and the exception names ivShare.
    missingId: {
      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layoutToolBar;
      LinearLayout layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.readerContainer;
      FrameLayout readerContainer = ViewBindings.findChildViewById(rootView, id);
      if (readerContainer == null) {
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

      return new ActivityReaderBinding((LinearLayout) rootView, frAds, ivBack, ivShare,
          layoutToolBar, readerContainer, rvDetailTool, tvNameFile);
    }
    // getResourceName turns the numeric id into its readable resource name; for an id it cannot
    // resolve, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
