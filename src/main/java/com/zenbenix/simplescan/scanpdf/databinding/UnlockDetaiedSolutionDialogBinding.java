/*
 * Binds the unlock_detaied_solution_dialog layout: a LinearLayout with a close image and two text
 * views for subscribe and watch-ad. Instances come only from bind, called directly or through
 * inflate. Each instance carries all three children, so callers can use the fields without null
 * checks.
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

public final class UnlockDetaiedSolutionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView txtSubscribe;

  @NonNull
  public final AppCompatTextView txtWatchAd;

  private UnlockDetaiedSolutionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView txtSubscribe,
      @NonNull AppCompatTextView txtWatchAd) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.txtSubscribe = txtSubscribe;
    this.txtWatchAd = txtWatchAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockDetaiedSolutionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockDetaiedSolutionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unlock_detaied_solution_dialog, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockDetaiedSolutionDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported after the block.
    int id;
    missingId: {
      // The IDs here use underscores (iv_close, txt_subscribe, txt_watch_ad) while the fields are
      // camelCase. The lookup order (close, subscribe, watch ad) decides which ID an error names.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.txt_subscribe;
      AppCompatTextView txtSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscribe == null) {
        break missingId;
      }

      id = R.id.txt_watch_ad;
      AppCompatTextView txtWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (txtWatchAd == null) {
        break missingId;
      }

      return new UnlockDetaiedSolutionDialogBinding((LinearLayout) rootView, ivClose, txtSubscribe,
          txtWatchAd);
    }
    // If the ID is unknown to these resources, getResourceName throws Resources.NotFoundException
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
