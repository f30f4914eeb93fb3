/*
 * Wraps the big service notification layout: a LinearLayout root holding three rows (docs scan, ID
 * card, recent). Each row has a LinearLayout container, an ImageView and a TextView, and each is
 * exposed as a typed field. inflate creates the tree unattached, optionally adds it to a parent,
 * then hands it to bind. bind fetches the nine children by id in field order and throws
 * NullPointerException naming the first one absent. rootNotiBig is not a child; it is the root
 * view itself, the same object getRoot returns.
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

public final class LayoutServiceBigNotificationBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout rootNotiBig;

  @NonNull
  public final TextView tvNotiBigDocsScan;

  @NonNull
  public final TextView tvNotiBigIdCard;

  @NonNull
  public final TextView tvNotiBigRecent;

  private LayoutServiceBigNotificationBinding(@NonNull LinearLayout rootView,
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
  public static LayoutServiceBigNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceBigNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. That root is what
    // bind casts and searches.
    View root = inflater.inflate(R.layout.layout_service_big_notification, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceBigNotificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // The nine lookups run in this fixed order, and the block exits on the first null. With
    // contentRecent and tvNotiBigIdCard both missing, only contentRecent appears in the message.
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

      // Taken from the root rather than looked up, so it has no id to check. It throws
      // ClassCastException if the root is not a LinearLayout.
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

      // Reached only when all nine lookups succeeded, so every child field of the new instance is
      // non-null.
      return new LayoutServiceBigNotificationBinding((LinearLayout) rootView, contentDocsScan,
          contentIdCard, contentRecent, ivNotiBigDocsScan, ivNotiBigIdCard, ivNotiBigRecent,
          rootNotiBig, tvNotiBigDocsScan, tvNotiBigIdCard, tvNotiBigRecent);
    }
    // Only reachable through a break, and each break follows an assignment to id, so id is set
    // here to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
