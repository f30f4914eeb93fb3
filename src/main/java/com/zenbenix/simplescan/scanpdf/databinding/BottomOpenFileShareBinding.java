/*
 * Binds the bottom_open_file_share layout into final typed fields, including a thumbnail card and
 * two TextView fields whose IDs use underscores. inflate creates the tree from the layout, and
 * bind finds each of eleven children below the ConstraintLayout root before the private
 * constructor stores them. No child is optional: the first one not found ends bind with an
 * exception naming its resource.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class BottomOpenFileShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvThumbnail;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView txtShareAsJpg;

  @NonNull
  public final TextView txtShareAsPdf;

  @NonNull
  public final View view2;

  /**
   * Several parameters share a type, such as the four ImageView ones, so the argument order in
   * bind must match this list; a swap would compile and bind the wrong views.
   */
  private BottomOpenFileShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvThumbnail, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imvClose, @NonNull ImageView ivThumbnail,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView txtShareAsJpg,
      @NonNull TextView txtShareAsPdf, @NonNull View view2) {
    this.rootView = rootView;
    this.cvThumbnail = cvThumbnail;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imvClose = imvClose;
    this.ivThumbnail = ivThumbnail;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.txtShareAsJpg = txtShareAsJpg;
    this.txtShareAsPdf = txtShareAsPdf;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomOpenFileShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving getRoot unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomOpenFileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root. A true attachToParent then adds it by hand,
    // and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_open_file_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomOpenFileShareBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named in the exception.
    int id;
    // Each null check leaves the block for the throw below; only the return inside yields a
    // binding.
    missingId: {
      id = R.id.cvThumbnail;
      CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // The ID uses underscores and the field uses camel case, as with the two share text views
      // further down.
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

      id = R.id.txt_share_as_jpg;
      TextView txtShareAsJpg = ViewBindings.findChildViewById(rootView, id);
      if (txtShareAsJpg == null) {
        break missingId;
      }

      id = R.id.txt_share_as_pdf;
      TextView txtShareAsPdf = ViewBindings.findChildViewById(rootView, id);
      if (txtShareAsPdf == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast unchecked here, so a root of another type throws ClassCastException only
      // after every lookup succeeds.
      return new BottomOpenFileShareBinding((ConstraintLayout) rootView, cvThumbnail, imageView3,
          imageView4, imvClose, ivThumbnail, tvDate, tvTime, tvTitle, txtShareAsJpg, txtShareAsPdf,
          view2);
    }
    // id holds the last ID tried. If imageView4 is missing while earlier children exist, the
    // message ends with id/imageView4, and imv_close and the rest are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
