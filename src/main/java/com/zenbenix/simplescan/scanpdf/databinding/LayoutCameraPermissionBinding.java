/*
 * Binds the layout_camera_permission layout, a ConstraintLayout holding a rationale text, its
 * container and a request button, to typed fields. Callers inflate the layout or pass an existing
 * root to bind. bind resolves the three children in order and throws a NullPointerException naming
 * the first one absent, so every field of a returned binding is non-null and final.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class LayoutCameraPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * permissionsRationale and permissionsRationaleContainer are looked up separately, so each needs
   * its own id among rootView's descendants.
   */
  @NonNull
  public final AppCompatTextView permissionsRationale;

  @NonNull
  public final LinearLayoutCompat permissionsRationaleContainer;

  @NonNull
  public final AppCompatButton permissionsRequestButton;

  private LayoutCameraPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView permissionsRationale,
      @NonNull LinearLayoutCompat permissionsRationaleContainer,
      @NonNull AppCompatButton permissionsRequestButton) {
    this.rootView = rootView;
    this.permissionsRationale = permissionsRationale;
    this.permissionsRationaleContainer = permissionsRationaleContainer;
    this.permissionsRequestButton = permissionsRequestButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_camera_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.permissionsRationale;
      AppCompatTextView permissionsRationale = ViewBindings.findChildViewById(rootView, id);
      if (permissionsRationale == null) {
        break missingId;
      }

      id = R.id.permissionsRationaleContainer;
      // The generic findChildViewById takes its type from the assignment. A view with this id but
      // of another type therefore fails with ClassCastException, not the missing-view error.
      LinearLayoutCompat permissionsRationaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionsRationaleContainer == null) {
        break missingId;
      }

      id = R.id.permissionsRequestButton;
      AppCompatButton permissionsRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionsRequestButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all three children are
      // found.
      return new LayoutCameraPermissionBinding((ConstraintLayout) rootView, permissionsRationale,
          permissionsRationaleContainer, permissionsRequestButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
