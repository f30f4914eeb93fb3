/*
 * Wraps the dialog_cropping layout, whose LinearLayout root is the only view it binds. bind does
 * no child lookups, only a null check and a cast.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenbenix.simplescan.scanpdf.R;

public final class DialogCroppingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogCroppingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and the root is added below only when asked. That requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_cropping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCroppingBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and yield a binding whose root is null. The
    // explicit throw stops that and uses the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException here.
    return new DialogCroppingBinding((LinearLayout) rootView);
  }
}
