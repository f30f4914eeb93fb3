/*
 * Gives typed access to the divider, ivSignature and tvSignature views of the item_signature
 * layout under a LinearLayout root. bind finds them in that order, throws on the first absent one
 * naming its resource, and otherwise builds the instance through the private constructor, which
 * inflate also reaches after inflating.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the view with the divider ID must be a FrameLayout; another type
   * throws ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final AppCompatImageView ivSignature;

  @NonNull
  public final TextView tvSignature;

  private ItemSignatureBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout divider,
      @NonNull AppCompatImageView ivSignature, @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSignature = ivSignature;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout width and height are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_signature, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignatureBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivSignature;
      // Reached only once divider is found, so with divider missing nothing else is checked.
      AppCompatImageView ivSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivSignature == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ItemSignatureBinding((LinearLayout) rootView, divider, ivSignature, tvSignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
