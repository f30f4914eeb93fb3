/*
 * Binds one file-list row with a thumbnail container, a title, size text and creation-time text
 * under a LinearLayout root. bind resolves the four children in a fixed order. It either builds
 * the binding or throws naming the first missing view. inflate is a thin wrapper that creates the
 * tree first.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemAllFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so it is a container with no image setter of its own; content goes in as
   * a child view.
   */
  @NonNull
  public final FrameLayout ivThumbnail;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvTimeCreated;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemAllFileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ivThumbnail,
      @NonNull AppCompatTextView tvCapacity, @NonNull AppCompatTextView tvTimeCreated,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvCapacity = tvCapacity;
    this.tvTimeCreated = tvTimeCreated;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only if requested, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_all_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllFileBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Checks run in the order ivThumbnail, tvCapacity, tvTimeCreated, tvTitle; a null result
    // breaks out with id set to that view's id.
    missingId: {
      id = R.id.ivThumbnail;
      FrameLayout ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvCapacity;
      AppCompatTextView tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tvTimeCreated;
      AppCompatTextView tvTimeCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCreated == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ItemAllFileBinding((LinearLayout) rootView, ivThumbnail, tvCapacity, tvTimeCreated,
          tvTitle);
    }
    // Names the missing view by its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
