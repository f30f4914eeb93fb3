/*
 * Binds the fragment_home_file_recent layout, a ConstraintLayout root holding a layoutContent
 * FrameLayout, an rvRecentDoc RecyclerView and a tvTitle text. Both inflate overloads produce the
 * root and pass it to bind. bind resolves the three children in order and builds the holder only
 * when all are present. A missing child raises a NullPointerException carrying that id's resource
 * name.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class FragmentHomeFileRecentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final RecyclerView rvRecentDoc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance has passed all three lookups in bind.
   */
  private FragmentHomeFileRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutContent, @NonNull RecyclerView rvRecentDoc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.rvRecentDoc = rvRecentDoc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFileRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the result is detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFileRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than parent, which bind needs to search.
    View root = inflater.inflate(R.layout.fragment_home_file_recent, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFileRecentBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed, which the error path below turns into a
    // resource name.
    missingId: {
      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rvRecentDoc;
      RecyclerView rvRecentDoc = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentDoc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three children exist. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentHomeFileRecentBinding((ConstraintLayout) rootView, layoutContent,
          rvRecentDoc, tvTitle);
    }
    // For example, if rvRecentDoc is missing, id holds R.id.rvRecentDoc, the message names that
    // entry, and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
