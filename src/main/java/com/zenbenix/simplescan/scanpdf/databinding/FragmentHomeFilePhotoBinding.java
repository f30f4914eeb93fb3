/*
 * Binds the fragment_home_file_photo layout, a FrameLayout root holding a contentNoData
 * LinearLayout and an rvRecentPhoto RecyclerView. inflate builds the tree and calls bind. bind
 * resolves both views by id and builds the holder only when neither is missing. Otherwise it
 * throws a NullPointerException naming the first one absent.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class FragmentHomeFilePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentNoData;

  @NonNull
  public final RecyclerView rvRecentPhoto;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private FragmentHomeFilePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentNoData, @NonNull RecyclerView rvRecentPhoto) {
    this.rootView = rootView;
    this.contentNoData = contentNoData;
    this.rvRecentPhoto = rvRecentPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root; attaching, when requested, is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_home_file_photo, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFilePhotoBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, only contentNoData is reported, because it is checked first.
    missingId: {
      id = R.id.contentNoData;
      LinearLayout contentNoData = ViewBindings.findChildViewById(rootView, id);
      if (contentNoData == null) {
        break missingId;
      }

      id = R.id.rvRecentPhoto;
      RecyclerView rvRecentPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentPhoto == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new FragmentHomeFilePhotoBinding((FrameLayout) rootView, contentNoData, rvRecentPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
