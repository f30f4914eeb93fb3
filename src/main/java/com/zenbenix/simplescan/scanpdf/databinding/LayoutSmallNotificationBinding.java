/*
 * Wraps an inflated R.layout.layout_small_notification tree as a ViewBinding holding its four
 * ImageViews and its LinearLayout root. Both inflate overloads funnel into bind, which finds each
 * child by id and throws naming the first missing one, so a returned instance never holds a null
 * view.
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

public final class LayoutSmallNotificationBinding implements ViewBinding {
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

  /**
   * Not looked up by id: bind assigns the root cast to LinearLayout, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootNotiSmall;

  private LayoutSmallNotificationBinding(@NonNull LinearLayout rootView,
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
  public static LayoutSmallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately via addView, so passing true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_small_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmallNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id is reported, because id is overwritten before each
    // search and a break leaves it at the first child that came back null. For example, if only
    // ivNotiSmallDocsScan is absent, that resource is reported.
    missingId: {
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

      // All four lookups succeeded before this cast, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-id error.
      LinearLayout rootNotiSmall = (LinearLayout) rootView;

      return new LayoutSmallNotificationBinding((LinearLayout) rootView, ivNotiSmallAdd,
          ivNotiSmallDocsScan, ivNotiSmallIdCard, ivNotiSmallRecent, rootNotiSmall);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
