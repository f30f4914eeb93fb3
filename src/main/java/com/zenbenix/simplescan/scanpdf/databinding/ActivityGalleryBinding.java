/*
 * Binds the activity_gallery layout, whose root must be a LinearLayout, to five typed child
 * references. Both inflate overloads inflate the layout and pass the root to bind; bind checks the
 * children in declaration order and throws on the first one it cannot find, so an instance exists
 * only with all five set.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentGallery;

  @NonNull
  public final FragmentContainerView fragmentContent;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView txtNumberSelected;

  private ActivityGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentGallery, @NonNull FragmentContainerView fragmentContent,
      @NonNull AppCompatImageView imgClose, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView txtNumberSelected) {
    this.rootView = rootView;
    this.contentGallery = contentGallery;
    this.fragmentContent = fragmentContent;
    this.imgClose = imgClose;
    this.tvTitle = tvTitle;
    this.txtNumberSelected = txtNumberSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root; with
    // attachToParent true the caller must pass a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search so that, when a search returns null and breaks out
    // here, the code after the block can name exactly that view.
    missingId: {
      id = R.id.contentGallery;
      FrameLayout contentGallery = ViewBindings.findChildViewById(rootView, id);
      if (contentGallery == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      FragmentContainerView fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is imgClose; a failure here reports the
      // resource name ending in id/img_close, not the field name.
      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtNumberSelected;
      AppCompatTextView txtNumberSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberSelected == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind was handed a view that is not a
      // LinearLayout.
      return new ActivityGalleryBinding((LinearLayout) rootView, contentGallery, fragmentContent,
          imgClose, tvTitle, txtNumberSelected);
    }
    // Reached only through a break, with id holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
