/*
 * Looks up the views of the activity_document_edit layout once and keeps them as final fields, so
 * callers reach each widget without repeated findViewById calls. Callers either give a
 * LayoutInflater to inflate, which builds the layout and passes its root to bind, or hand an
 * already built root straight to bind. bind resolves twenty views in a fixed order and either
 * returns a complete binding or throws. A returned instance therefore never holds a null field,
 * and it keeps no state beyond these references.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.ui.edit.component.CropModeView;

public final class ActivityDocumentEditBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot; bind fills it by casting the view it was
   * given, so it is that same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is found under the root by its id in bind and checked non-null before
   * construction, so callers can use it without null tests.
   */
  @NonNull
  public final CropModeView cmvAutoCrop;

  @NonNull
  public final CropModeView cmvFullPage;

  @NonNull
  public final LinearLayout containerFilter;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivNextPage;

  @NonNull
  public final AppCompatImageView ivPrevPage;

  @NonNull
  public final LinearLayout layoutChangePage;

  @NonNull
  public final LinearLayout layoutCropSelectionMode;

  @NonNull
  public final LinearLayout layoutOptionEdit;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rcvEditTool;

  @NonNull
  public final RecyclerView rcvFilter;

  @NonNull
  public final SwitchCompat switchFilterForAllPage;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvPageIndex;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView txtTutorial;

  @NonNull
  public final ViewPager2 vpPreviewEdit;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private ActivityDocumentEditBinding(@NonNull LinearLayout rootView,
      @NonNull CropModeView cmvAutoCrop, @NonNull CropModeView cmvFullPage,
      @NonNull LinearLayout containerFilter, @NonNull FrameLayout frAds,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivNextPage,
      @NonNull AppCompatImageView ivPrevPage, @NonNull LinearLayout layoutChangePage,
      @NonNull LinearLayout layoutCropSelectionMode, @NonNull LinearLayout layoutOptionEdit,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rcvEditTool,
      @NonNull RecyclerView rcvFilter, @NonNull SwitchCompat switchFilterForAllPage,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView tvPageIndex,
      @NonNull AppCompatTextView tvSave, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView txtTutorial, @NonNull ViewPager2 vpPreviewEdit) {
    this.rootView = rootView;
    this.cmvAutoCrop = cmvAutoCrop;
    this.cmvFullPage = cmvFullPage;
    this.containerFilter = containerFilter;
    this.frAds = frAds;
    this.ivClose = ivClose;
    this.ivNextPage = ivNextPage;
    this.ivPrevPage = ivPrevPage;
    this.layoutChangePage = layoutChangePage;
    this.layoutCropSelectionMode = layoutCropSelectionMode;
    this.layoutOptionEdit = layoutOptionEdit;
    this.progressLoading = progressLoading;
    this.rcvEditTool = rcvEditTool;
    this.rcvFilter = rcvFilter;
    this.switchFilterForAllPage = switchFilterForAllPage;
    this.toolbar = toolbar;
    this.tvPageIndex = tvPageIndex;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.txtTutorial = txtTutorial;
    this.vpPreviewEdit = vpPreviewEdit;
  }

  /**
   * Narrows the View type that the interface declares to the LinearLayout actually stored.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so LayoutInflater ignores any layout params the XML gives the
   * root view.
   */
  @NonNull
  public static ActivityDocumentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityDocumentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout params are built for it. Attaching is
    // always false here, because with true LayoutInflater would return the parent rather than the
    // layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_document_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a layout holding every id below and must be a LinearLayout;
   * otherwise an exception is thrown instead of a binding being returned.
   */
  @NonNull
  public static ActivityDocumentEditBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a miss it still names the view that was not found.
    int id;
    // A labeled block used as a jump target: any miss breaks out to the error path below, while
    // full success returns from inside and never reaches it.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one id is reported even when
      // several are absent.
      id = R.id.cmvAutoCrop;
      CropModeView cmvAutoCrop = ViewBindings.findChildViewById(rootView, id);
      if (cmvAutoCrop == null) {
        break missingId;
      }

      id = R.id.cmvFullPage;
      CropModeView cmvFullPage = ViewBindings.findChildViewById(rootView, id);
      if (cmvFullPage == null) {
        break missingId;
      }

      id = R.id.containerFilter;
      LinearLayout containerFilter = ViewBindings.findChildViewById(rootView, id);
      if (containerFilter == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNextPage;
      AppCompatImageView ivNextPage = ViewBindings.findChildViewById(rootView, id);
      if (ivNextPage == null) {
        break missingId;
      }

      id = R.id.ivPrevPage;
      AppCompatImageView ivPrevPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevPage == null) {
        break missingId;
      }

      id = R.id.layoutChangePage;
      LinearLayout layoutChangePage = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangePage == null) {
        break missingId;
      }

      id = R.id.layoutCropSelectionMode;
      LinearLayout layoutCropSelectionMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCropSelectionMode == null) {
        break missingId;
      }

      id = R.id.layoutOptionEdit;
      LinearLayout layoutOptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionEdit == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rcvEditTool;
      RecyclerView rcvEditTool = ViewBindings.findChildViewById(rootView, id);
      if (rcvEditTool == null) {
        break missingId;
      }

      id = R.id.rcvFilter;
      RecyclerView rcvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rcvFilter == null) {
        break missingId;
      }

      id = R.id.switchFilterForAllPage;
      SwitchCompat switchFilterForAllPage = ViewBindings.findChildViewById(rootView, id);
      if (switchFilterForAllPage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPageIndex;
      AppCompatTextView tvPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtTutorial;
      TextView txtTutorial = ViewBindings.findChildViewById(rootView, id);
      if (txtTutorial == null) {
        break missingId;
      }

      id = R.id.vpPreviewEdit;
      ViewPager2 vpPreviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (vpPreviewEdit == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The cast of rootView is the last check
      // left and throws ClassCastException if the root is another type.
      return new ActivityDocumentEditBinding((LinearLayout) rootView, cmvAutoCrop, cmvFullPage,
          containerFilter, frAds, ivClose, ivNextPage, ivPrevPage, layoutChangePage,
          layoutCropSelectionMode, layoutOptionEdit, progressLoading, rcvEditTool, rcvFilter,
          switchFilterForAllPage, toolbar, tvPageIndex, tvSave, tvTitle, txtTutorial, vpPreviewEdit);
    }
    // Turns the numeric id into a resource name for the message. For example, if the layout lacks
    // cmvFullPage, id still holds R.id.cmvFullPage and this yields a name of the form
    // package:id/cmvFullPage.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once, naming the first missing view, rather than returning a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
