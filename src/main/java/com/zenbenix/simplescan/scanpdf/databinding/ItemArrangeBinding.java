/*
 * Binds one arrange-option item: an image and a text under a ConstraintLayout root. bind looks up
 * both children and throws naming the first missing one. Otherwise, it returns a binding holding
 * them.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemArrangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrange;

  @NonNull
  public final TextView txtArrange;

  private ItemArrangeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgArrange,
      @NonNull TextView txtArrange) {
    this.rootView = rootView;
    this.imgArrange = imgArrange;
    this.txtArrange = txtArrange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_arrange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArrangeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The id is img_arrange while the field is imgArrange, so a failure message names
      // img_arrange.
      id = R.id.img_arrange;
      ImageView imgArrange = ViewBindings.findChildViewById(rootView, id);
      if (imgArrange == null) {
        break missingId;
      }

      id = R.id.txt_arrange;
      TextView txtArrange = ViewBindings.findChildViewById(rootView, id);
      if (txtArrange == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new ItemArrangeBinding((ConstraintLayout) rootView, imgArrange, txtArrange);
    }
    // Looks up the resource name of whichever id failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
