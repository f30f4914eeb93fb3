/*
 * Wraps the item_edit_filter layout: a ConstraintLayout root holding a Group, two image views, a
 * text label and a plain View. Both inflate overloads end in bind. bind resolves the five children
 * by ID in declaration order and throws, naming the first missing one, if any is absent. The Group
 * is a ConstraintLayout helper rather than a drawn view, yet it is looked up and stored like any
 * ordinary child.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemEditFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to every view it references in the
   * layout, not to a view of its own.
   */
  @NonNull
  public final Group groupSelected;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final View viewStrokeSelected;

  private ItemEditFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupSelected, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivThumb, @NonNull AppCompatTextView tvLabel,
      @NonNull View viewStrokeSelected) {
    this.rootView = rootView;
    this.groupSelected = groupSelected;
    this.ivCheck = ivCheck;
    this.ivThumb = ivThumb;
    this.tvLabel = tvLabel;
    this.viewStrokeSelected = viewStrokeSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditFilterBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing both the group and a later view reports only the group.
      id = R.id.groupSelected;
      Group groupSelected = ViewBindings.findChildViewById(rootView, id);
      if (groupSelected == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.viewStrokeSelected;
      View viewStrokeSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewStrokeSelected == null) {
        break missingId;
      }

      // All five lookups succeeded here; the root must be a ConstraintLayout for this cast.
      return new ItemEditFilterBinding((ConstraintLayout) rootView, groupSelected, ivCheck, ivThumb,
          tvLabel, viewStrokeSelected);
    }
    // getResourceName converts the integer ID into its package:type/entry name, so the exception
    // message is readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
