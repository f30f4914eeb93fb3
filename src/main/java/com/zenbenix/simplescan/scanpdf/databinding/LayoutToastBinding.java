/*
 * Wraps the toast layout: a FrameLayout root, exposed as toastContainer, holding a TextView for
 * the message. inflate builds the tree unattached, optionally adds it to a parent, and calls bind.
 * bind casts the root and looks up the text view, failing with its resource name if it is absent.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout toastContainer;

  @NonNull
  public final TextView tvToastText;

  private LayoutToastBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout toastContainer,
      @NonNull TextView tvToastText) {
    this.rootView = rootView;
    this.toastContainer = toastContainer;
    this.tvToastText = tvToastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes the returned view this layout's root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast comes before id is assigned. That is allowed because a cast cannot break out; it
      // throws ClassCastException for a non-FrameLayout root instead.
      FrameLayout toastContainer = (FrameLayout) rootView;

      id = R.id.tvToastText;
      TextView tvToastText = ViewBindings.findChildViewById(rootView, id);
      if (tvToastText == null) {
        break missingId;
      }

      return new LayoutToastBinding((FrameLayout) rootView, toastContainer, tvToastText);
    }
    // The only break follows the tvToastText assignment, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
