/*
 * Binds the activity_write_signature layout, whose children include a custom SignatureView, into
 * final typed fields. inflate builds the tree, and bind looks up all eleven children by ID beneath
 * the ConstraintLayout root before the private constructor stores them. The root is kept only as
 * rootView, with no second field for it. Binding fails fast with an exception naming the first
 * absent child.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.ui.signature.write.SignatureView;

public final class ActivityWriteSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentHeader;

  @NonNull
  public final LinearLayout contentOption;

  @NonNull
  public final AppCompatImageView ivRedo;

  @NonNull
  public final AppCompatImageView ivUndo;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final View separator;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTutorial;

  /**
   * Stores references only. The parameter order must match the call in bind, since several
   * parameters share a type and a swap would still compile.
   */
  private ActivityWriteSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentHeader, @NonNull LinearLayout contentOption,
      @NonNull AppCompatImageView ivRedo, @NonNull AppCompatImageView ivUndo,
      @NonNull RecyclerView rvColor, @NonNull View separator,
      @NonNull SignatureView signatureView, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvClear, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvTutorial) {
    this.rootView = rootView;
    this.contentHeader = contentHeader;
    this.contentOption = contentOption;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.rvColor = rvColor;
    this.separator = separator;
    this.signatureView = signatureView;
    this.tvCancel = tvCancel;
    this.tvClear = tvClear;
    this.tvSave = tvSave;
    this.tvTutorial = tvTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root, not the parent, is returned. A true
    // attachToParent then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_write_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteSignatureBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named in the exception.
    int id;
    // The return is the only normal exit from this labeled block; any break falls through to the
    // throw.
    missingId: {
      id = R.id.contentHeader;
      LinearLayout contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }

      id = R.id.contentOption;
      LinearLayout contentOption = ViewBindings.findChildViewById(rootView, id);
      if (contentOption == null) {
        break missingId;
      }

      id = R.id.ivRedo;
      AppCompatImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      AppCompatImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.separator;
      // Held as View, so no type check can fail here; only its absence stops binding.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.signatureView;
      // The inferred cast to SignatureView happens on this assignment, so a mismatched layout
      // fails here rather than when the view is first used.
      SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvClear;
      AppCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTutorial;
      AppCompatTextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      // The root is cast without a prior check, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException only at this step, after all lookups succeed.
      return new ActivityWriteSignatureBinding((ConstraintLayout) rootView, contentHeader,
          contentOption, ivRedo, ivUndo, rvColor, separator, signatureView, tvCancel, tvClear,
          tvSave, tvTutorial);
    }
    // The message uses the resource name of the ID in id. With tvSave absent, the earlier lookups
    // pass, id equals R.id.tvSave, and the name ends in id/tvSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
