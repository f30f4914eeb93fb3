/*
 * Binds the ID-card scanning frame layout, which exposes two child views and its ConstraintLayout
 * root. bind looks up cardFrame, then cardFrameTransparent, and reports the first one missing by
 * resource name. Otherwise it builds the binding from those two views and the root.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class FrameScanIdCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cardFrame;

  @NonNull
  public final View cardFrameTransparent;

  /**
   * Alias of the root: bind sets it from the cast root view, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutIdCard;

  private FrameScanIdCardBinding(@NonNull ConstraintLayout rootView, @NonNull View cardFrame,
      @NonNull View cardFrameTransparent, @NonNull ConstraintLayout layoutIdCard) {
    this.rootView = rootView;
    this.cardFrame = cardFrame;
    this.cardFrameTransparent = cardFrameTransparent;
    this.layoutIdCard = layoutIdCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameScanIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameScanIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a null parent is allowed
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.frame_scan_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameScanIdCardBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Breaking out skips the return and falls through to the throw, with id holding the failed
    // lookup.
    missingId: {
      id = R.id.cardFrame;
      View cardFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardFrame == null) {
        break missingId;
      }

      id = R.id.cardFrameTransparent;
      View cardFrameTransparent = ViewBindings.findChildViewById(rootView, id);
      if (cardFrameTransparent == null) {
        break missingId;
      }

      // Casts the root directly; a root of another type throws ClassCastException here, before the
      // constructor runs.
      ConstraintLayout layoutIdCard = (ConstraintLayout) rootView;

      return new FrameScanIdCardBinding((ConstraintLayout) rootView, cardFrame,
          cardFrameTransparent, layoutIdCard);
    }
    // Produces the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
