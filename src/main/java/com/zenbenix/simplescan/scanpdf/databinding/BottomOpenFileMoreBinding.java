/*
 * Binds the bottom_open_file_more layout, whose root is a ConstraintLayout, into final typed
 * fields. inflate creates the tree, and bind finds each of the eight children by ID, passing them
 * to the private constructor in a fixed order. The first child not found makes bind throw instead
 * of returning.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class BottomOpenFileMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvThumbnail;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View view2;

  private BottomOpenFileMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvThumbnail, @NonNull ImageView imvClose, @NonNull ImageView ivThumbnail,
      @NonNull RecyclerView rv, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle, @NonNull View view2) {
    this.rootView = rootView;
    this.cvThumbnail = cvThumbnail;
    this.imvClose = imvClose;
    this.ivThumbnail = ivThumbnail;
    this.rv = rv;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomOpenFileMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no parent layout params, and the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomOpenFileMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root; a true attachToParent then calls addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_open_file_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomOpenFileMoreBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named in the exception.
    int id;
    // Lookups run in field order; a break on any null exits to the throw and skips the remaining
    // lookups.
    missingId: {
      id = R.id.cvThumbnail;
      CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      // The layout ID is imv_close while the field is imvClose, so this is the one lookup whose ID
      // name differs from its variable.
      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new BottomOpenFileMoreBinding((ConstraintLayout) rootView, cvThumbnail, imvClose,
          ivThumbnail, rv, tvDate, tvTime, tvTitle, view2);
    }
    // id still holds the ID that failed. If rv alone is missing, the message ends with id/rv, and
    // later views such as tvDate are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
