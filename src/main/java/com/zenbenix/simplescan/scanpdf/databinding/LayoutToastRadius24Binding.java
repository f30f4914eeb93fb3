/*
 * Wraps the toast_radius_24 layout with the same shape as the plain toast binding: a FrameLayout
 * root, exposed as toastContainer, holding a TextView for the message. inflate creates the tree
 * unattached, adds it to the parent on request, then calls bind. bind casts the root and requires
 * the text view by id.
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

public final class LayoutToastRadius24Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout toastContainer;

  @NonNull
  public final TextView tvToastText;

  private LayoutToastRadius24Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout toastContainer, @NonNull TextView tvToastText) {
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
  public static LayoutToastRadius24Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastRadius24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached so bind gets this layout's root rather than the parent. Attaching is handled
    // just below.
    View root = inflater.inflate(R.layout.layout_toast_radius_24, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastRadius24Binding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // No id is needed for the root. The cast either succeeds or throws ClassCastException, so it
      // never reaches the break and the error below.
      FrameLayout toastContainer = (FrameLayout) rootView;

      id = R.id.tvToastText;
      TextView tvToastText = ViewBindings.findChildViewById(rootView, id);
      if (tvToastText == null) {
        break missingId;
      }

      return new LayoutToastRadius24Binding((FrameLayout) rootView, toastContainer, tvToastText);
    }
    // Reached only when tvToastText was not found, so id holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
