/*
 * Inflates or wraps the item_feature_normal layout and keeps direct references to its four
 * required child views, so callers do not repeat lookups. A caller either calls inflate, which
 * builds the view tree and hands it to bind, or calls bind on a tree it already has. bind checks
 * each required id in a fixed order and stops at the first one that is absent, so a binding is
 * built only when every view was found. The fields are final and never reassigned, and getRoot
 * returns the same ConstraintLayout that bind received.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemFeatureNormalBinding implements ViewBinding {
  /**
   * The view given to bind, kept so getRoot can hand it to whatever container shows this item.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ivBackground;

  @NonNull
  public final AppCompatImageView ivIconFeature;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final AppCompatTextView tvNameFeature;

  private ItemFeatureNormalBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBackground,
      @NonNull AppCompatImageView ivIconFeature, @NonNull AppCompatImageView ivPremium,
      @NonNull AppCompatTextView tvNameFeature) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivIconFeature = ivIconFeature;
    this.ivPremium = ivPremium;
    this.tvNameFeature = tvNameFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a parent, and false skips the
    // attach step, which a null parent could not perform.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params for root.
    // Attaching is always done by hand below, and with attachToParent true and parent null,
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_feature_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureNormalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Each break leaves this block and falls through to the throw below, so only a full set of
    // found views reaches the constructor. The lookups run top to bottom, so the error names the
    // first missing id, for example ivIconFeature when both it and ivPremium are absent.
    missingId: {
      id = R.id.ivBackground;
      View ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivIconFeature;
      AppCompatImageView ivIconFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFeature == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.tvNameFeature;
      AppCompatTextView tvNameFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFeature == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a ConstraintLayout.
      return new ItemFeatureNormalBinding((ConstraintLayout) rootView, ivBackground, ivIconFeature,
          ivPremium, tvNameFeature);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message, and it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
