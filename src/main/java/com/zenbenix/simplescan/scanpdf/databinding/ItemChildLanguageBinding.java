/*
 * Wraps the item_child_language layout, in which a FrameLayout root holds six required children:
 * two ConstraintLayouts, a FlagGroupView, a text view, an image view and a plain View. Both
 * inflate overloads funnel into bind. bind looks each child up by ID in a fixed order and either
 * returns a binding holding all of them or throws, naming the first one not found. The binding
 * holds only view references and keeps no other state.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.ui.language.customview.FlagGroupView;

public final class ItemChildLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout itemLanguage;

  @NonNull
  public final FlagGroupView ivIconLanguage;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final AppCompatTextView tvNameLanguage;

  @NonNull
  public final AppCompatImageView viewHorizontalLine;

  @NonNull
  public final View viewLine;

  private ItemChildLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout itemLanguage, @NonNull FlagGroupView ivIconLanguage,
      @NonNull ConstraintLayout layoutContent, @NonNull AppCompatTextView tvNameLanguage,
      @NonNull AppCompatImageView viewHorizontalLine, @NonNull View viewLine) {
    this.rootView = rootView;
    this.itemLanguage = itemLanguage;
    this.ivIconLanguage = ivIconLanguage;
    this.layoutContent = layoutContent;
    this.tvNameLanguage = tvNameLanguage;
    this.viewHorizontalLine = viewHorizontalLine;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_language, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildLanguageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    // Checks run in field order. For example, if itemLanguage is found but ivIconLanguage is not,
    // id still holds R.id.ivIconLanguage when the break leaves the block, and the remaining four
    // lookups are skipped.
    missingId: {
      id = R.id.itemLanguage;
      ConstraintLayout itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.ivIconLanguage;
      FlagGroupView ivIconLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLanguage == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvNameLanguage;
      AppCompatTextView tvNameLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLanguage == null) {
        break missingId;
      }

      id = R.id.viewHorizontalLine;
      AppCompatImageView viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalLine == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind accepts only a view of that type. Any other root
      // fails with a ClassCastException after all six lookups succeed.
      return new ItemChildLanguageBinding((FrameLayout) rootView, itemLanguage, ivIconLanguage,
          layoutContent, tvNameLanguage, viewHorizontalLine, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
