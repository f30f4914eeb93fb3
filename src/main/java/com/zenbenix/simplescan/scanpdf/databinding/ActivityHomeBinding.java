/*
 * Binds the activity_home layout to fourteen typed child references for the code that drives that
 * screen. The inflate overloads inflate the layout and hand the root to bind; bind walks the ids
 * in a fixed order and builds the instance only if every lookup returns a view, otherwise it
 * throws naming the first absent id. The children include widgets from AndroidX, Material and the
 * app's own ToolBarHome class, each checked only by its id and by the type it is assigned to.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.ui.home.custom.ToolBarHome;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnScan;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final RadioGroup groupTab;

  @NonNull
  public final AppCompatImageView ivTapToScan;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * Typed as plain View, so any view class placed under this id is accepted; line2 and line3 are
   * the same.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final AppCompatRadioButton radioAllFile;

  @NonNull
  public final AppCompatRadioButton radioPhoto;

  @NonNull
  public final RecyclerView rvFeature;

  /**
   * A class from the app itself; bind only requires that the view under toolbarHome is an instance
   * of it, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ToolBarHome toolbarHome;

  @NonNull
  public final AppCompatTextView tvTapToScan;

  @NonNull
  public final ViewPager2 vpRecent;

  /**
   * Private, reached only from bind once all fourteen lookups returned non-null views, so no field
   * is ever null.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnScan, @NonNull FrameLayout frAds,
      @NonNull RadioGroup groupTab, @NonNull AppCompatImageView ivTapToScan,
      @NonNull FrameLayout layoutContent, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull AppCompatRadioButton radioAllFile,
      @NonNull AppCompatRadioButton radioPhoto, @NonNull RecyclerView rvFeature,
      @NonNull ToolBarHome toolbarHome, @NonNull AppCompatTextView tvTapToScan,
      @NonNull ViewPager2 vpRecent) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.frAds = frAds;
    this.groupTab = groupTab;
    this.ivTapToScan = ivTapToScan;
    this.layoutContent = layoutContent;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.radioAllFile = radioAllFile;
    this.radioPhoto = radioPhoto;
    this.rvFeature = rvFeature;
    this.toolbarHome = toolbarHome;
    this.tvTapToScan = tvTapToScan;
    this.vpRecent = vpRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root rather than the
    // parent; attaching happens below, and a null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches, and breaks out on null, so the code after this block knows
    // which view failed. For example, if only rvFeature is absent, ten lookups succeed, the
    // eleventh sets id to R.id.rvFeature and breaks, and the message names rvFeature; toolbarHome
    // and the rest are never searched.
    missingId: {
      id = R.id.btnScan;
      FloatingActionButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.groupTab;
      RadioGroup groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.ivTapToScan;
      AppCompatImageView ivTapToScan = ViewBindings.findChildViewById(rootView, id);
      if (ivTapToScan == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.line1;
      // The local is a plain View, so no cast can fail here and this step only tests presence.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.radioAllFile;
      AppCompatRadioButton radioAllFile = ViewBindings.findChildViewById(rootView, id);
      if (radioAllFile == null) {
        break missingId;
      }

      id = R.id.radioPhoto;
      AppCompatRadioButton radioPhoto = ViewBindings.findChildViewById(rootView, id);
      if (radioPhoto == null) {
        break missingId;
      }

      id = R.id.rvFeature;
      RecyclerView rvFeature = ViewBindings.findChildViewById(rootView, id);
      if (rvFeature == null) {
        break missingId;
      }

      id = R.id.toolbarHome;
      ToolBarHome toolbarHome = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHome == null) {
        break missingId;
      }

      id = R.id.tvTapToScan;
      AppCompatTextView tvTapToScan = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToScan == null) {
        break missingId;
      }

      id = R.id.vpRecent;
      ViewPager2 vpRecent = ViewBindings.findChildViewById(rootView, id);
      if (vpRecent == null) {
        break missingId;
      }

      // Reached only with all fourteen views found; the cast fails with ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, btnScan, frAds, groupTab,
          ivTapToScan, layoutContent, line1, line2, line3, radioAllFile, radioPhoto, rvFeature,
          toolbarHome, tvTapToScan, vpRecent);
    }
    // Turns the stored id into its package:type/entry name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
