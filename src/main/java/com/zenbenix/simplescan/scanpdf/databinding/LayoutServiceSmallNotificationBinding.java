/*
 * Wraps the small service notification layout: a LinearLayout root with four ImageViews (add, docs
 * scan, ID card, recent) as typed fields. inflate creates the tree unattached, adds it to the
 * parent only when asked, and passes it to bind. bind fetches each image in field order and throws
 * NullPointerException naming the first id not found. rootNotiSmall is the root itself, identical
 * to what getRoot returns.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class LayoutServiceSmallNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotiSmallAdd;

  @NonNull
  public final ImageView ivNotiSmallDocsScan;

  @NonNull
  public final ImageView ivNotiSmallIdCard;

  @NonNull
  public final ImageView ivNotiSmallRecent;

  @NonNull
  public final LinearLayout rootNotiSmall;

  private LayoutServiceSmallNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotiSmallAdd, @NonNull ImageView ivNotiSmallDocsScan,
      @NonNull ImageView ivNotiSmallIdCard, @NonNull ImageView ivNotiSmallRecent,
      @NonNull LinearLayout rootNotiSmall) {
    this.rootView = rootView;
    this.ivNotiSmallAdd = ivNotiSmallAdd;
    this.ivNotiSmallDocsScan = ivNotiSmallDocsScan;
    this.ivNotiSmallIdCard = ivNotiSmallIdCard;
    this.ivNotiSmallRecent = ivNotiSmallRecent;
    this.rootNotiSmall = rootNotiSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceSmallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceSmallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that bind receives this layout's root. Attaching is done explicitly on
    // the next lines.
    View root = inflater.inflate(R.layout.layout_service_small_notification, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceSmallNotificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups stop at the first null. If both ivNotiSmallIdCard and ivNotiSmallRecent are
      // missing, the error names ivNotiSmallIdCard.
      id = R.id.ivNotiSmallAdd;
      ImageView ivNotiSmallAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivNotiSmallAdd == null) {
        break missingId;
      }

      id = R.id.ivNotiSmallDocsScan;
      ImageView ivNotiSmallDocsScan = ViewBindings.findChildViewById(rootView, id);
      if (ivNotiSmallDocsScan == null) {
        break missingId;
      }

      id = R.id.ivNotiSmallIdCard;
      ImageView ivNotiSmallIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivNotiSmallIdCard == null) {
        break missingId;
      }

      id = R.id.ivNotiSmallRecent;
      ImageView ivNotiSmallRecent = ViewBindings.findChildViewById(rootView, id);
      if (ivNotiSmallRecent == null) {
        break missingId;
      }

      // Comes from the root, not from a lookup, so no id check applies. A root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout rootNotiSmall = (LinearLayout) rootView;

      return new LayoutServiceSmallNotificationBinding((LinearLayout) rootView, ivNotiSmallAdd,
          ivNotiSmallDocsScan, ivNotiSmallIdCard, ivNotiSmallRecent, rootNotiSmall);
    }
    // id was last set just before the null lookup that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
