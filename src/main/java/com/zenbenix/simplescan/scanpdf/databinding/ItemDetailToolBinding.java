/*
 * Wraps the item_detail_tool layout, pairing a plain ImageView and TextView with their
 * LinearLayout root. Either inflate overload builds the tree and delegates to bind. bind finds the
 * icon first and then the name, and throws on the first one that is absent. The fields are final,
 * so a binding keeps pointing at the same views for its lifetime.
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

public final class ItemDetailToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToolIcon;

  @NonNull
  public final TextView tvToolName;

  private ItemDetailToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivToolIcon,
      @NonNull TextView tvToolName) {
    this.rootView = rootView;
    this.ivToolIcon = ivToolIcon;
    this.tvToolName = tvToolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailToolBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivToolIcon;
      ImageView ivToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolIcon == null) {
        break missingId;
      }

      id = R.id.tvToolName;
      TextView tvToolName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolName == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayout for this cast to hold.
      return new ItemDetailToolBinding((LinearLayout) rootView, ivToolIcon, tvToolName);
    }
    // Reached only through a break, with id naming the view that was not found. For example, id is
    // R.id.tvToolName when the icon exists but the name does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
