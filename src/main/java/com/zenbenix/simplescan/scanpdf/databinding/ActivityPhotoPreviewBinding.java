/*
 * Binds the activity_photo_preview layout to typed, final fields under a ConstraintLayout root.
 * inflate creates the tree without attaching, adds it to the parent only on request, and passes
 * the root to bind. bind first resolves the bottomSheet subtree and wraps it in a
 * BottomSheetDownloadPhotoBinding. It then checks the seven remaining ids in order, and only when
 * all are present does it call the private constructor. The first id that cannot be found ends
 * binding with a NullPointerException that names it.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenbenix.simplescan.scanpdf.R;

public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: the bottom-sheet layout's own children are reached through this
   * object.
   */
  @NonNull
  public final BottomSheetDownloadPhotoBinding bottomSheet;

  @NonNull
  public final FrameLayout frAds;

  /**
   * A FrameLayout looked up separately from bottomSheet and bound as a plain view.
   */
  @NonNull
  public final FrameLayout frBottomSheet;

  @NonNull
  public final FrameLayout frPhoto;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * ViewPager2 and RecyclerView are only bound here; nothing in this class sets an adapter on
   * either.
   */
  @NonNull
  public final ViewPager2 pagerPreviewImage;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final AppCompatTextView tvNameFile;

  private ActivityPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetDownloadPhotoBinding bottomSheet, @NonNull FrameLayout frAds,
      @NonNull FrameLayout frBottomSheet, @NonNull FrameLayout frPhoto,
      @NonNull AppCompatImageView ivBack, @NonNull ViewPager2 pagerPreviewImage,
      @NonNull RecyclerView rvPhoto, @NonNull AppCompatTextView tvNameFile) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.frAds = frAds;
    this.frBottomSheet = frBottomSheet;
    this.frPhoto = frPhoto;
    this.ivBack = ivBack;
    this.pagerPreviewImage = pagerPreviewImage;
    this.rvPhoto = rvPhoto;
    this.tvNameFile = tvNameFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built until the caller attaches the root, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is always inflated unattached and then added by hand, so bind sees the root,
    // not the parent. attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block; id then names the view that was not found.
    int id;
    // Order fixes which id is reported. A tree missing both frPhoto and rvPhoto reports frPhoto,
    // because it is checked earlier.
    missingId: {
      id = R.id.bottomSheet;
      // Looked up as a plain View because bottomSheet is handed to its own binding class rather
      // than stored directly.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Runs before frAds and the later ids are checked, so this wrapping happens even when a
      // later lookup then fails.
      BottomSheetDownloadPhotoBinding binding_bottomSheet = BottomSheetDownloadPhotoBinding.bind(bottomSheet);

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.frBottomSheet;
      FrameLayout frBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (frBottomSheet == null) {
        break missingId;
      }

      id = R.id.frPhoto;
      FrameLayout frPhoto = ViewBindings.findChildViewById(rootView, id);
      if (frPhoto == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pagerPreviewImage;
      ViewPager2 pagerPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (pagerPreviewImage == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tvNameFile;
      AppCompatTextView tvNameFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFile == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast to ConstraintLayout throws
      // ClassCastException if the root element is another class.
      return new ActivityPhotoPreviewBinding((ConstraintLayout) rootView, binding_bottomSheet, frAds,
          frBottomSheet, frPhoto, ivBack, pagerPreviewImage, rvPhoto, tvNameFile);
    }
    // For a missing tvNameFile, the message ends in ":id/tvNameFile", since getResourceName
    // includes the package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
