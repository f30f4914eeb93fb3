/*
 * Wraps an inflated R.layout.layout_big_notification tree as a ViewBinding, holding direct
 * references to its three LinearLayout sections, three ImageViews and three TextViews so callers
 * need no repeated id lookups. Both inflate overloads end in bind, which resolves each required
 * child by id. It either returns a fully populated instance or throws, naming the first id it
 * could not find.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class LayoutBigNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentDocsScan;

  @NonNull
  public final LinearLayout contentIdCard;

  @NonNull
  public final LinearLayout contentRecent;

  @NonNull
  public final ImageView ivNotiBigDocsScan;

  @NonNull
  public final ImageView ivNotiBigIdCard;

  @NonNull
  public final ImageView ivNotiBigRecent;

  /**
   * Not a child found by id: bind assigns the root itself cast to LinearLayout, so this is the
   * same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootNotiBig;

  @NonNull
  public final TextView tvNotiBigDocsScan;

  @NonNull
  public final TextView tvNotiBigIdCard;

  @NonNull
  public final TextView tvNotiBigRecent;

  private LayoutBigNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentDocsScan, @NonNull LinearLayout contentIdCard,
      @NonNull LinearLayout contentRecent, @NonNull ImageView ivNotiBigDocsScan,
      @NonNull ImageView ivNotiBigIdCard, @NonNull ImageView ivNotiBigRecent,
      @NonNull LinearLayout rootNotiBig, @NonNull TextView tvNotiBigDocsScan,
      @NonNull TextView tvNotiBigIdCard, @NonNull TextView tvNotiBigRecent) {
    this.rootView = rootView;
    this.contentDocsScan = contentDocsScan;
    this.contentIdCard = contentIdCard;
    this.contentRecent = contentRecent;
    this.ivNotiBigDocsScan = ivNotiBigDocsScan;
    this.ivNotiBigIdCard = ivNotiBigIdCard;
    this.ivNotiBigRecent = ivNotiBigRecent;
    this.rootNotiBig = rootNotiBig;
    this.tvNotiBigDocsScan = tvNotiBigDocsScan;
    this.tvNotiBigIdCard = tvNotiBigIdCard;
    this.tvNotiBigRecent = tvNotiBigRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBigNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBigNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived from it, and attaching is left to
    // the explicit addView below. A true attachToParent therefore needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_big_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already added to parent before bind runs, so a
    // missing child fails after the attach.
    return bind(root);
  }

  @NonNull
  public static LayoutBigNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a null result breaks out of this block, id
    // still holds the failing one. For example, if contentIdCard is absent, the searches stop
    // there and the message names that resource even if later ids are also missing.
    missingId: {
      id = R.id.contentDocsScan;
      LinearLayout contentDocsScan = ViewBindings.findChildViewById(rootView, id);
      if (contentDocsScan == null) {
        break missingId;
      }

      id = R.id.contentIdCard;
      LinearLayout contentIdCard = ViewBindings.findChildViewById(rootView, id);
      if (contentIdCard == null) {
        break missingId;
      }

      id = R.id.contentRecent;
      LinearLayout contentRecent = ViewBindings.findChildViewById(rootView, id);
      if (contentRecent == null) {
        break missingId;
      }

      id = R.id.ivNotiBigDocsScan;
      ImageView ivNotiBigDocsScan = ViewBindings.findChildViewById(rootView, id);
      if (ivNotiBigDocsScan == null) {
        break missingId;
      }

      id = R.id.ivNotiBigIdCard;
      ImageView ivNotiBigIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivNotiBigIdCard == null) {
        break missingId;
      }

      id = R.id.ivNotiBigRecent;
      ImageView ivNotiBigRecent = ViewBindings.findChildViewById(rootView, id);
      if (ivNotiBigRecent == null) {
        break missingId;
      }

      // This is a cast rather than a lookup, so a root that is not a LinearLayout throws
      // ClassCastException here, but only after the six children above were found.
      LinearLayout rootNotiBig = (LinearLayout) rootView;

      id = R.id.tvNotiBigDocsScan;
      TextView tvNotiBigDocsScan = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiBigDocsScan == null) {
        break missingId;
      }

      id = R.id.tvNotiBigIdCard;
      TextView tvNotiBigIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiBigIdCard == null) {
        break missingId;
      }

      id = R.id.tvNotiBigRecent;
      TextView tvNotiBigRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiBigRecent == null) {
        break missingId;
      }

      return new LayoutBigNotificationBinding((LinearLayout) rootView, contentDocsScan,
          contentIdCard, contentRecent, ivNotiBigDocsScan, ivNotiBigIdCard, ivNotiBigRecent,
          rootNotiBig, tvNotiBigDocsScan, tvNotiBigIdCard, tvNotiBigRecent);
    }
    // Reached only via a break, with id left at the failed lookup; the numeric id is turned into
    // its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
