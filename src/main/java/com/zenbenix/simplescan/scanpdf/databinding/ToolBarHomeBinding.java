/*
 * Holds typed references to the tool_bar_home layout's LinearLayout root and its three required
 * children: a Lottie animation view, a settings image and a title text. Both inflate overloads
 * pass the new view to bind, and callers may also call bind on an existing view. bind builds the
 * holder only when every child is found, so no public field is ever null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zenbenix.simplescan.scanpdf.R;

public final class ToolBarHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationPremium;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind passes in only views it has
   * already checked for null.
   */
  private ToolBarHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationPremium, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.animationPremium = animationPremium;
    this.ivSetting = ivSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolBarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflater returns the layout's own root rather than
    // the parent, while the parent still supplies layout params; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.tool_bar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolBarHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported after the block.
    int id;
    missingId: {
      id = R.id.animationPremium;
      LottieAnimationView animationPremium = ViewBindings.findChildViewById(rootView, id);
      if (animationPremium == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ToolBarHomeBinding((LinearLayout) rootView, animationPremium, ivSetting, tvTitle);
    }
    // Reached only through a break, with id holding the first lookup that failed; for example, a
    // missing settings image reports the name of R.id.ivSetting even if tvTitle is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
