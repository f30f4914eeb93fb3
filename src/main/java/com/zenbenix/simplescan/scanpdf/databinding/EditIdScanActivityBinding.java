/*
 * Binds the edit_id_scan_activity layout, a LinearLayout root that holds a toolbar, front and back
 * card frames with their image and icon views, an ads container, and title and save texts. inflate
 * builds the tree and hands the root to bind. bind resolves eleven required views in a fixed order
 * and only then builds the holder. A missing id stops the sequence at the first gap and raises a
 * NullPointerException naming that resource, so callers get every reference or none.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class EditIdScanActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Front and back views come in matching pairs (cardFrame, icFrame, imgFrame). Each is resolved
   * on its own, so either side alone can be the one reported missing.
   */
  @NonNull
  public final FrameLayout cardFrameBack;

  @NonNull
  public final FrameLayout cardFrameFront;

  /**
   * frAds is required like the others, so a layout variant without this container fails bind even
   * when the card views are present.
   */
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final AppCompatImageView icFrameBack;

  @NonNull
  public final AppCompatImageView icFrameFront;

  @NonNull
  public final AppCompatImageView imgFrameBack;

  @NonNull
  public final AppCompatImageView imgFrameFront;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * toolbar is resolved from the root like every other field. tvSave and tvTitle are found
   * anywhere under the root, not searched within toolbar.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind with all eleven references
   * non-null.
   */
  private EditIdScanActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardFrameBack, @NonNull FrameLayout cardFrameFront,
      @NonNull FrameLayout frAds, @NonNull AppCompatImageView icFrameBack,
      @NonNull AppCompatImageView icFrameFront, @NonNull AppCompatImageView imgFrameBack,
      @NonNull AppCompatImageView imgFrameFront, @NonNull AppCompatImageView ivClose,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardFrameBack = cardFrameBack;
    this.cardFrameFront = cardFrameFront;
    this.frAds = frAds;
    this.icFrameBack = icFrameBack;
    this.icFrameFront = icFrameFront;
    this.imgFrameBack = imgFrameBack;
    this.imgFrameFront = imgFrameFront;
    this.ivClose = ivClose;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditIdScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditIdScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root; with true, inflate would return parent
    // instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.edit_id_scan_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditIdScanActivityBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups below decides which id is reported when several are missing.
    // cardFrameBack is checked first and tvTitle last.
    missingId: {
      id = R.id.cardFrameBack;
      FrameLayout cardFrameBack = ViewBindings.findChildViewById(rootView, id);
      if (cardFrameBack == null) {
        break missingId;
      }

      id = R.id.cardFrameFront;
      FrameLayout cardFrameFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFrameFront == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.icFrameBack;
      AppCompatImageView icFrameBack = ViewBindings.findChildViewById(rootView, id);
      if (icFrameBack == null) {
        break missingId;
      }

      id = R.id.icFrameFront;
      AppCompatImageView icFrameFront = ViewBindings.findChildViewById(rootView, id);
      if (icFrameFront == null) {
        break missingId;
      }

      id = R.id.imgFrameBack;
      AppCompatImageView imgFrameBack = ViewBindings.findChildViewById(rootView, id);
      if (imgFrameBack == null) {
        break missingId;
      }

      id = R.id.imgFrameFront;
      AppCompatImageView imgFrameFront = ViewBindings.findChildViewById(rootView, id);
      if (imgFrameFront == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup result is cast to the declared type. A toolbar view that exists but is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-id message.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views. The cast requires the root to be a
      // LinearLayout.
      return new EditIdScanActivityBinding((LinearLayout) rootView, cardFrameBack, cardFrameFront,
          frAds, icFrameBack, icFrameFront, imgFrameBack, imgFrameFront, ivClose, toolbar, tvSave,
          tvTitle);
    }
    // For example, if ivClose is absent, id holds R.id.ivClose, the message names that entry, and
    // toolbar, tvSave and tvTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
