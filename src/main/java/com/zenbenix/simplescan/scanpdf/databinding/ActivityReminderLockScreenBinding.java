/*
 * Holds the eleven views of R.layout.activity_reminder_lock_screen under a ConstraintLayout root:
 * inflate builds the tree and passes it to bind. bind looks up each view by id, in field order,
 * and calls the private constructor only when every one is present. Otherwise it throws a
 * NullPointerException naming the first id not found. The fields are final and set once, so a
 * binding never changes which views it points to after creation.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ActivityReminderLockScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvCTA;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDescContent;

  @NonNull
  public final AppCompatTextView tvHour;

  @NonNull
  public final AppCompatTextView tvMinute;

  /**
   * Parameter order matches the argument order in bind; swapping two arguments of the same type,
   * such as tvHour and tvMinute, would still compile but bind the wrong views.
   */
  private ActivityReminderLockScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull CardView cvImage, @NonNull ImageView ivAppIcon,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivContent,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvCTA,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDescContent,
      @NonNull AppCompatTextView tvHour, @NonNull AppCompatTextView tvMinute) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.cvImage = cvImage;
    this.ivAppIcon = ivAppIcon;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.tvAppName = tvAppName;
    this.tvCTA = tvCTA;
    this.tvDate = tvDate;
    this.tvDescContent = tvDescContent;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent and no attachment, so the caller must place getRoot() into a
    // window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to create layout params during inflation; attaching
    // waits for the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reminder_lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing view rather than returning null, so callers never
   * receive a partly filled binding.
   */
  @NonNull
  public static ActivityReminderLockScreenBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Example: if tvDate is absent from the tree, the first seven lookups pass and the eighth
      // breaks with id set to R.id.tvDate. tvDescContent, tvHour and tvMinute are then never
      // searched.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cvImage;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContent;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvCTA;
      AppCompatTextView tvCTA = ViewBindings.findChildViewById(rootView, id);
      if (tvCTA == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescContent;
      AppCompatTextView tvDescContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDescContent == null) {
        break missingId;
      }

      id = R.id.tvHour;
      AppCompatTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      AppCompatTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if rootView is another type, even when
      // all eleven children were found.
      return new ActivityReminderLockScreenBinding((ConstraintLayout) rootView, clContent, cvImage,
          ivAppIcon, ivClose, ivContent, tvAppName, tvCTA, tvDate, tvDescContent, tvHour, tvMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
