/*
 * Binds the layout_loading_dialog layout, whose LinearLayout root also serves as contentRoot,
 * together with its tvContent text. bind casts the root first and then finds the one required
 * child, throwing if tvContent is absent.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class LayoutLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final AppCompatTextView tvContent;

  private LayoutLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentRoot, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDialogBinding bind(@NonNull View rootView) {
    // The root view itself serves as the content root.
    LinearLayout contentRoot = (LinearLayout) rootView;

    // Because the cast above runs first, a root that is not a LinearLayout throws
    // ClassCastException before any id check. In the other bindings the cast comes last.
    int id;
    missingId: {
      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // This cast repeats the one on contentRoot and cannot fail once that one has succeeded.
      return new LayoutLoadingDialogBinding((LinearLayout) rootView, contentRoot, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
