/*
 * Binds the item_language layout by casting its root to ConstraintLayout and finding five required
 * children beneath it. inflate produces the view tree and always finishes through bind, and a
 * caller holding an existing tree calls bind directly. The root cast happens first, then the five
 * lookups run in a fixed order, and the first absent id aborts with a NullPointerException naming
 * it. itemLanguage and rootView refer to the same object, and getRoot returns it.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.ui.language.customview.FlagGroupView;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root in bind rather than looked up as a child.
   */
  @NonNull
  public final ConstraintLayout itemLanguage;

  @NonNull
  public final AppCompatImageView ivChooseLanguage;

  /**
   * Holds a FlagGroupView; the lookup result is cast to that type when it is assigned, so a view
   * of another class under this id raises ClassCastException.
   */
  @NonNull
  public final FlagGroupView ivIconLanguage;

  @NonNull
  public final ImageView ivIconLanguageLeft;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final AppCompatTextView tvNameLanguage;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLanguage, @NonNull AppCompatImageView ivChooseLanguage,
      @NonNull FlagGroupView ivIconLanguage, @NonNull ImageView ivIconLanguageLeft,
      @NonNull FrameLayout layoutContent, @NonNull AppCompatTextView tvNameLanguage) {
    this.rootView = rootView;
    this.itemLanguage = itemLanguage;
    this.ivChooseLanguage = ivChooseLanguage;
    this.ivIconLanguage = ivIconLanguage;
    this.ivIconLanguageLeft = ivIconLanguageLeft;
    this.layoutContent = layoutContent;
    this.tvNameLanguage = tvNameLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to derive layout params, since attaching is always done separately
    // below. attachToParent with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any child lookup and throws ClassCastException for a root of another
      // type. No id is assigned for this field, because the root is always present.
      ConstraintLayout itemLanguage = (ConstraintLayout) rootView;

      // From here, each missing child jumps to the throw with id still naming it. With five
      // lookups, the order decides which id is reported when several are absent.
      id = R.id.ivChooseLanguage;
      AppCompatImageView ivChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseLanguage == null) {
        break missingId;
      }

      id = R.id.ivIconLanguage;
      FlagGroupView ivIconLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLanguage == null) {
        break missingId;
      }

      id = R.id.ivIconLanguageLeft;
      ImageView ivIconLanguageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLanguageLeft == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvNameLanguage;
      AppCompatTextView tvNameLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLanguage == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as itemLanguage, which is why both
      // fields share one object.
      return new ItemLanguageBinding((ConstraintLayout) rootView, itemLanguage, ivChooseLanguage,
          ivIconLanguage, ivIconLanguageLeft, layoutContent, tvNameLanguage);
    }
    // Converts the failing numeric id into its resource name, and throws
    // Resources.NotFoundException instead if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
