/*
 * Binds the five views of the activity_file_import layout to final fields. inflate builds the
 * layout and passes its root to bind. bind finds each view by id and either returns a binding with
 * all fields set or throws, naming the first view it could not find.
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

public final class ActivityFileImportBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAdView;

  @NonNull
  public final AppCompatImageView ivArrowBack;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final RecyclerView rvListFile;

  /**
   * Reached only from bind after every lookup has succeeded.
   */
  private ActivityFileImportBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerAdView, @NonNull AppCompatImageView ivArrowBack,
      @NonNull FrameLayout layoutContent, @NonNull LinearLayout layoutNoData,
      @NonNull RecyclerView rvListFile) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.ivArrowBack = ivArrowBack;
    this.layoutContent = layoutContent;
    this.layoutNoData = layoutNoData;
    this.rvListFile = rvListFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params on the XML root are dropped.
   */
  @NonNull
  public static ActivityFileImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off keeps the returned view the layout root that bind expects. A
    // true attachToParent then requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_file_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout fails at the cast below; an absent id fails with
   * NullPointerException.
   */
  @NonNull
  public static ActivityFileImportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path, while success returns from
    // inside.
    missingId: {
      id = R.id.bannerAdView;
      FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.ivArrowBack;
      AppCompatImageView ivArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBack == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutNoData;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.rvListFile;
      RecyclerView rvListFile = ViewBindings.findChildViewById(rootView, id);
      if (rvListFile == null) {
        break missingId;
      }

      // Reached only after all five lookups found their views.
      return new ActivityFileImportBinding((LinearLayout) rootView, bannerAdView, ivArrowBack,
          layoutContent, layoutNoData, rvListFile);
    }
    // id still holds the failed lookup's value; a missing rvListFile gives a name of the form
    // package:id/rvListFile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
