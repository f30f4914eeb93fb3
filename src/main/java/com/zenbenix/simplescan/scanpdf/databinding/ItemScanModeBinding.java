/*
 * Gives typed access to the ivCrown image, tvLabel text view and viewSelected view of the
 * item_scan_mode layout under a ConstraintLayout root. bind looks up the three in that order and
 * builds the instance only if all are present; the inflate overloads reach it after inflation.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemScanModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCrown;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final View viewSelected;

  private ItemScanModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCrown, @NonNull AppCompatTextView tvLabel,
      @NonNull View viewSelected) {
    this.rootView = rootView;
    this.ivCrown = ivCrown;
    this.tvLabel = tvLabel;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout width and height are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scan_mode, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanModeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A view with this ID of the wrong type throws ClassCastException at the assignment instead
      // of reaching the missing-view error.
      id = R.id.ivCrown;
      AppCompatImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      // Typed as plain View, so any view carrying this ID is accepted; only its absence fails.
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemScanModeBinding((ConstraintLayout) rootView, ivCrown, tvLabel, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
