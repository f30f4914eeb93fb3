/*
 * Binds the uninstall_feature_option_item layout: a LinearLayout root holding a feature name text
 * and a feature button text. The inflate overloads pass a newly inflated row to bind, and bind can
 * also wrap an existing view. bind finds both children by ID and returns a holder whose fields are
 * never null.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class UninstallFeatureOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtFeatureButton;

  @NonNull
  public final AppCompatTextView txtFeatureName;

  private UninstallFeatureOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtFeatureButton, @NonNull AppCompatTextView txtFeatureName) {
    this.rootView = rootView;
    this.txtFeatureButton = txtFeatureButton;
    this.txtFeatureName = txtFeatureName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned with its concrete LinearLayout type so callers need no cast.
    return rootView;
  }

  @NonNull
  public static UninstallFeatureOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied, and the row stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UninstallFeatureOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uninstall_feature_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UninstallFeatureOptionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported after the block.
    int id;
    missingId: {
      // The button is looked up before the name, so if both are missing the error names
      // txtFeatureButton.
      id = R.id.txtFeatureButton;
      AppCompatTextView txtFeatureButton = ViewBindings.findChildViewById(rootView, id);
      if (txtFeatureButton == null) {
        break missingId;
      }

      id = R.id.txtFeatureName;
      AppCompatTextView txtFeatureName = ViewBindings.findChildViewById(rootView, id);
      if (txtFeatureName == null) {
        break missingId;
      }

      return new UninstallFeatureOptionItemBinding((LinearLayout) rootView, txtFeatureButton,
          txtFeatureName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
