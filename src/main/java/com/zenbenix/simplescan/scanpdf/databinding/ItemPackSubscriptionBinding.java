/*
 * Binds the item_pack_subscription layout by casting its root to ConstraintLayout and finding four
 * required children beneath it. inflate builds the tree, optionally adds it to a parent, and then
 * calls bind, which also serves callers that already have a tree. The root cast comes first, then
 * the lookups run in a fixed order, and the first absent id throws a NullPointerException naming
 * it. ctlRoot and rootView end up as one object returned by getRoot.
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

public final class ItemPackSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself to it instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final AppCompatImageView ivIconCheck;

  @NonNull
  public final AppCompatTextView tvPopular;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTitlePack;

  private ItemPackSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull AppCompatImageView ivIconCheck,
      @NonNull AppCompatTextView tvPopular, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvTitlePack) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.ivIconCheck = ivIconCheck;
    this.tvPopular = tvPopular;
    this.tvPrice = tvPrice;
    this.tvTitlePack = tvTitlePack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params, leaving the caller to attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because the view is attached by hand below.
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_pack_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackSubscriptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast first and without a lookup, so a non-ConstraintLayout root throws ClassCastException
      // before any child id is checked. The root itself is never reported as missing.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      // Each following lookup stores its id before searching, so a null result breaks out with the
      // name of that view ready for the message.
      id = R.id.ivIconCheck;
      AppCompatImageView ivIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCheck == null) {
        break missingId;
      }

      id = R.id.tvPopular;
      AppCompatTextView tvPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitlePack;
      AppCompatTextView tvTitlePack = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePack == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as ctlRoot, which is why both fields
      // refer to one view.
      return new ItemPackSubscriptionBinding((ConstraintLayout) rootView, ctlRoot, ivIconCheck,
          tvPopular, tvPrice, tvTitlePack);
    }
    // Names the first of ivIconCheck, tvPopular, tvPrice and tvTitlePack that was not found, or
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
