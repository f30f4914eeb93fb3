/*
 * Wraps the item_crop_type layout, whose LinearLayout root also serves as containerCropType, so
 * one view is exposed under two names. inflate builds the tree and passes it to bind. bind reuses
 * the root for that container and looks up only the icon and the label by ID. If either lookup
 * fails, bind throws with that view's resource name instead of returning a binding.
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

public final class ItemCropTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerCropType;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvLabel;

  private ItemCropTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerCropType, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.containerCropType = containerCropType;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCropTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCropTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; attachment happens afterwards, so bind always receives
    // the layout's own root view.
    View root = inflater.inflate(R.layout.item_crop_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCropTypeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // No ID lookup here: the root itself is the container, so this step cannot fail, and id is
      // first set by the icon lookup below.
      LinearLayout containerCropType = (LinearLayout) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // containerCropType and getRoot return the same LinearLayout object.
      return new ItemCropTypeBinding((LinearLayout) rootView, containerCropType, ivIcon, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
