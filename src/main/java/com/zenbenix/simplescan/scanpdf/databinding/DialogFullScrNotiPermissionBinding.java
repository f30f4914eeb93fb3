/*
 * Inflates dialog_full_scr_noti_permission and binds its LinearLayout root to six children: allow
 * and cancel text buttons, an icon, a description text and two plain views, lineFullScrNoti and
 * viewDivider. Both inflate overloads funnel into bind. bind resolves the six children one after
 * another and constructs the binding only after the last succeeds. The first child that cannot be
 * found aborts binding with a NullPointerException that names its resource.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class DialogFullScrNotiPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAllow;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatImageView ivIconFullScrNoti;

  /**
   * Typed only as View, so any kind of view carrying this id satisfies the lookup, and the same
   * holds for viewDivider.
   */
  @NonNull
  public final View lineFullScrNoti;

  @NonNull
  public final AppCompatTextView tvDescriptionFullScrNoti;

  @NonNull
  public final View viewDivider;

  private DialogFullScrNotiPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAllow, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatImageView ivIconFullScrNoti, @NonNull View lineFullScrNoti,
      @NonNull AppCompatTextView tvDescriptionFullScrNoti, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnCancel = btnCancel;
    this.ivIconFullScrNoti = ivIconFullScrNoti;
    this.lineFullScrNoti = lineFullScrNoti;
    this.tvDescriptionFullScrNoti = tvDescriptionFullScrNoti;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScrNotiPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScrNotiPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The addView below attaches it when
    // requested, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_full_scr_noti_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScrNotiPermissionBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // Six lookups in field order, each preceded by updating id. If the first five resolve and
      // viewDivider does not, id ends at viewDivider and the message names it. If btnAllow is
      // missing, no other lookup runs.
      id = R.id.btnAllow;
      AppCompatTextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ivIconFullScrNoti;
      AppCompatImageView ivIconFullScrNoti = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFullScrNoti == null) {
        break missingId;
      }

      id = R.id.lineFullScrNoti;
      // A plain View target means only absence, never a type mismatch, can fail this lookup.
      View lineFullScrNoti = ViewBindings.findChildViewById(rootView, id);
      if (lineFullScrNoti == null) {
        break missingId;
      }

      id = R.id.tvDescriptionFullScrNoti;
      AppCompatTextView tvDescriptionFullScrNoti = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionFullScrNoti == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // All six references are non-null here. The cast requires the root to be a LinearLayout.
      return new DialogFullScrNotiPermissionBinding((LinearLayout) rootView, btnAllow, btnCancel,
          ivIconFullScrNoti, lineFullScrNoti, tvDescriptionFullScrNoti, viewDivider);
    }
    // Reached only by break. The resource name tells which of the six ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
