/*
 * Wraps the activity_import_image layout, holding direct references to six required children of
 * its LinearLayout root, one of them a nested binding for an included block. The two inflate
 * methods build the view tree and both finish in bind. A tree inflated elsewhere can be passed to
 * bind directly. bind finds every child before the private constructor runs, so an instance exists
 * only when the whole set was found.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ActivityImportImageBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout only in the final constructor call of bind; a root of
   * another view type fails there with ClassCastException, after all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentImage;

  @NonNull
  public final CardView frAds;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * Not a view but the binding of the included block, built from the include's root view inside
   * bind.
   */
  @NonNull
  public final ShimmerNativeWithBigMediaBinding includeShimmerNative;

  @NonNull
  public final RecyclerView rvImportImage;

  @NonNull
  public final AppCompatTextView txtNumberSelected;

  private ActivityImportImageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentImage, @NonNull CardView frAds,
      @NonNull AppCompatImageView imgClose,
      @NonNull ShimmerNativeWithBigMediaBinding includeShimmerNative,
      @NonNull RecyclerView rvImportImage, @NonNull AppCompatTextView txtNumberSelected) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.frAds = frAds;
    this.imgClose = imgClose;
    this.includeShimmerNative = includeShimmerNative;
    this.rvImportImage = rvImportImage;
    this.txtNumberSelected = txtNumberSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build the root's layout params from, so
    // layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params. Attaching is always left to the
    // next step. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_import_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both contentImage and frAds were absent, the error
      // names contentImage.
      id = R.id.contentImage;
      FrameLayout contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.frAds;
      CardView frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.includeShimmerNative;
      View includeShimmerNative = ViewBindings.findChildViewById(rootView, id);
      if (includeShimmerNative == null) {
        break missingId;
      }
      // The include is found as a plain View and handed to its own binding's bind before the
      // remaining lookups continue.
      ShimmerNativeWithBigMediaBinding binding_includeShimmerNative = ShimmerNativeWithBigMediaBinding.bind(includeShimmerNative);

      id = R.id.rvImportImage;
      RecyclerView rvImportImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImportImage == null) {
        break missingId;
      }

      id = R.id.txtNumberSelected;
      AppCompatTextView txtNumberSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberSelected == null) {
        break missingId;
      }

      return new ActivityImportImageBinding((LinearLayout) rootView, contentImage, frAds,
          imgClose, binding_includeShimmerNative, rvImportImage, txtNumberSelected);
    }
    // id still holds the value assigned just before the break. For a missing frAds the message is
    // "Missing required view with ID: " followed by a name of the form package:id/frAds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
