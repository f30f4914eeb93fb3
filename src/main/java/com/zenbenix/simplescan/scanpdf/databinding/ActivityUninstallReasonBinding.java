/*
 * Binds the activity_uninstall_reason layout into typed fields: inflate creates the tree, bind
 * finds each required child below the root, and the private constructor stores them. The included
 * shimmer layout is exposed through its own binding class rather than as a bare view, and the root
 * doubles as main. Binding stops with an exception at the first required child that is absent.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityUninstallReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnUninstall;

  @NonNull
  public final FrameLayout frAds;

  /**
   * Built by ShimmerNativeUninstallBinding.bind from the view under the frShimmer ID, so its
   * children are reached through this wrapper.
   */
  @NonNull
  public final ShimmerNativeUninstallBinding frShimmer;

  @NonNull
  public final AppCompatImageView ivBackToHome;

  /**
   * Filled by casting the root, not by an ID lookup, so no missing-view check covers it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvUninstallReason;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityUninstallReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnUninstall,
      @NonNull FrameLayout frAds, @NonNull ShimmerNativeUninstallBinding frShimmer,
      @NonNull AppCompatImageView ivBackToHome, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvUninstallReason, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUninstall = btnUninstall;
    this.frAds = frAds;
    this.frShimmer = frShimmer;
    this.ivBackToHome = ivBackToHome;
    this.main = main;
    this.rvUninstallReason = rvUninstallReason;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attach stays false so the inflater returns the
    // new root, and a true attachToParent then calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_uninstall_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallReasonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named in the exception.
    int id;
    // Every null check breaks out to the code after this block; reaching the return means all
    // required children were found.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUninstall;
      AppCompatButton btnUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.frShimmer;
      View frShimmer = ViewBindings.findChildViewById(rootView, id);
      if (frShimmer == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind throws surfaces before a
      // later missing child could be reported.
      ShimmerNativeUninstallBinding binding_frShimmer = ShimmerNativeUninstallBinding.bind(frShimmer);

      id = R.id.ivBackToHome;
      AppCompatImageView ivBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToHome == null) {
        break missingId;
      }

      // Cast without a check: a root of another type gives ClassCastException, not the
      // missing-view exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvUninstallReason;
      RecyclerView rvUninstallReason = ViewBindings.findChildViewById(rootView, id);
      if (rvUninstallReason == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityUninstallReasonBinding((ConstraintLayout) rootView, btnCancel, btnUninstall,
          frAds, binding_frShimmer, ivBackToHome, main, rvUninstallReason, toolbar);
    }
    // id keeps the last ID tried, which is the one whose lookup returned null. If only toolbar
    // were absent, every earlier check passes and the message names toolbar's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
