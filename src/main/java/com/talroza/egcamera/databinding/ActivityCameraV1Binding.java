/*
 * Gives typed access to the 31 child views of activity_camera_v1 plus its ConstraintLayout root.
 * Either inflate method builds the tree and passes it to bind, or a caller hands an already
 * inflated tree straight to bind. bind fails as a whole if any view is absent, so a built binding
 * never holds a null field.
 */
package com.talroza.egcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.otaliastudios.cameraview.CameraView;
import com.talroza.egcamera.CustomRecyclerView;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of activity_camera_v1, looked up once in bind.
 */
public final class ActivityCameraV1Binding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, the top of the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSizeMultiPage;

  @NonNull
  public final ImageView imgMultiPage;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ConstraintLayout ctlViewBannerAds;

  @NonNull
  public final RadioButton rbBatchScan;

  @NonNull
  public final ImageView imgFaceRecognition;

  @NonNull
  public final TextView tvStatusBlack;

  /**
   * Typed only as View, like the other plain View fields, so bind accepts any view class under
   * this ID, but callers get no subclass methods without a cast.
   */
  @NonNull
  public final View btnPickImage;

  @NonNull
  public final View viewMultiPage;

  @NonNull
  public final View layoutBorder;

  @NonNull
  public final ImageView imgMoreSizeIdPhotoUp;

  /**
   * A plain RecyclerView, while listCategory is the CustomRecyclerView subclass; each field's
   * declared type is the type its lookup in bind is cast to.
   */
  @NonNull
  public final RecyclerView listCategoryIDPhoto;

  @NonNull
  public final ImageView imgMoreSizeIdPhotoDown;

  @NonNull
  public final View btnTurnOver;

  @NonNull
  public final RadioGroup rgToggleTypeScanDoc;

  @NonNull
  public final RadioGroup groupTypeIdCard;

  @NonNull
  public final TextView txtTwoSides;

  @NonNull
  public final RadioButton rbDocument;

  @NonNull
  public final ImageView imgBatchScanGuide;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView imgFlash;

  @NonNull
  public final CustomRecyclerView listCategory;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final View btnCapture;

  @NonNull
  public final View viewUnderlinedTextCategory;

  @NonNull
  public final TextView txtIdCard;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final RadioButton rbSingleSide;

  @NonNull
  public final RadioButton rbTwoSides;

  @NonNull
  public final RadioButton rbPassport;

  @NonNull
  public final FrameLayout frAds;

  /**
   * Private so that bind is the only way to build one; it only stores the references bind passes,
   * in the same order, and checks nothing itself.
   */
  private ActivityCameraV1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSizeMultiPage, @NonNull ImageView imgMultiPage, @NonNull CameraView cameraView, @NonNull ConstraintLayout ctlViewBannerAds, @NonNull RadioButton rbBatchScan, @NonNull ImageView imgFaceRecognition, @NonNull TextView tvStatusBlack, @NonNull View btnPickImage, @NonNull View viewMultiPage, @NonNull View layoutBorder, @NonNull ImageView imgMoreSizeIdPhotoUp, @NonNull RecyclerView listCategoryIDPhoto, @NonNull ImageView imgMoreSizeIdPhotoDown, @NonNull View btnTurnOver, @NonNull RadioGroup rgToggleTypeScanDoc, @NonNull RadioGroup groupTypeIdCard, @NonNull TextView txtTwoSides, @NonNull RadioButton rbDocument, @NonNull ImageView imgBatchScanGuide, @NonNull ProgressBar progressBar, @NonNull ImageView imgFlash, @NonNull CustomRecyclerView listCategory, @NonNull ImageView imgClose, @NonNull View btnCapture, @NonNull View viewUnderlinedTextCategory, @NonNull TextView txtIdCard, @NonNull ImageView imgCrown, @NonNull RadioButton rbSingleSide, @NonNull RadioButton rbTwoSides, @NonNull RadioButton rbPassport, @NonNull FrameLayout frAds) {
    this.rootView = rootView;
    this.tvSizeMultiPage = tvSizeMultiPage;
    this.imgMultiPage = imgMultiPage;
    this.cameraView = cameraView;
    this.ctlViewBannerAds = ctlViewBannerAds;
    this.rbBatchScan = rbBatchScan;
    this.imgFaceRecognition = imgFaceRecognition;
    this.tvStatusBlack = tvStatusBlack;
    this.btnPickImage = btnPickImage;
    this.viewMultiPage = viewMultiPage;
    this.layoutBorder = layoutBorder;
    this.imgMoreSizeIdPhotoUp = imgMoreSizeIdPhotoUp;
    this.listCategoryIDPhoto = listCategoryIDPhoto;
    this.imgMoreSizeIdPhotoDown = imgMoreSizeIdPhotoDown;
    this.btnTurnOver = btnTurnOver;
    this.rgToggleTypeScanDoc = rgToggleTypeScanDoc;
    this.groupTypeIdCard = groupTypeIdCard;
    this.txtTwoSides = txtTwoSides;
    this.rbDocument = rbDocument;
    this.imgBatchScanGuide = imgBatchScanGuide;
    this.progressBar = progressBar;
    this.imgFlash = imgFlash;
    this.listCategory = listCategory;
    this.imgClose = imgClose;
    this.btnCapture = btnCapture;
    this.viewUnderlinedTextCategory = viewUnderlinedTextCategory;
    this.txtIdCard = txtIdCard;
    this.imgCrown = imgCrown;
    this.rbSingleSide = rbSingleSide;
    this.rbTwoSides = rbTwoSides;
    this.rbPassport = rbPassport;
    this.frAds = frAds;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, the root's real class, so callers
   * need no cast for constraint methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have nothing to build LayoutParams from,
    // and whoever later adds the root to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, passing parent only so the inflater makes LayoutParams of the
    // parent's type; attaching by hand below keeps the returned view the layout's own root, where
    // attaching here would return the parent.
    View root = inflater.inflate(R.layout.activity_camera_v1, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraV1Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so once control leaves the labeled block it still
    // names the view that was not found.
    int id;
    // A labeled block: each failed lookup breaks out to the error code after it, skipping the
    // return, which is reached only when all 31 lookups succeed.
    missingId: {
      id = R.id.tvSizeMultiPage;
      // Searches rootView's descendants for the ID; the lookups run in this fixed order, so when
      // several views are missing the error names only the first, e.g. tvSizeMultiPage before any
      // later one.
      TextView tvSizeMultiPage = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeMultiPage == null) {
        break missingId;
      }

      id = R.id.imgMultiPage;
      ImageView imgMultiPage = ViewBindings.findChildViewById(rootView, id);
      if (imgMultiPage == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.ctlViewBannerAds;
      ConstraintLayout ctlViewBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (ctlViewBannerAds == null) {
        break missingId;
      }

      id = R.id.rbBatchScan;
      RadioButton rbBatchScan = ViewBindings.findChildViewById(rootView, id);
      if (rbBatchScan == null) {
        break missingId;
      }

      id = R.id.imgFaceRecognition;
      ImageView imgFaceRecognition = ViewBindings.findChildViewById(rootView, id);
      if (imgFaceRecognition == null) {
        break missingId;
      }

      id = R.id.tvStatusBlack;
      TextView tvStatusBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBlack == null) {
        break missingId;
      }

      id = R.id.btnPickImage;
      View btnPickImage = ViewBindings.findChildViewById(rootView, id);
      if (btnPickImage == null) {
        break missingId;
      }

      id = R.id.viewMultiPage;
      View viewMultiPage = ViewBindings.findChildViewById(rootView, id);
      if (viewMultiPage == null) {
        break missingId;
      }

      id = R.id.layoutBorder;
      View layoutBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorder == null) {
        break missingId;
      }

      id = R.id.imgMoreSizeIdPhotoUp;
      ImageView imgMoreSizeIdPhotoUp = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreSizeIdPhotoUp == null) {
        break missingId;
      }

      id = R.id.listCategoryIDPhoto;
      // The field and the lookup are typed as plain RecyclerView, so any RecyclerView subclass
      // placed under this ID also passes.
      RecyclerView listCategoryIDPhoto = ViewBindings.findChildViewById(rootView, id);
      if (listCategoryIDPhoto == null) {
        break missingId;
      }

      id = R.id.imgMoreSizeIdPhotoDown;
      ImageView imgMoreSizeIdPhotoDown = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreSizeIdPhotoDown == null) {
        break missingId;
      }

      id = R.id.btnTurnOver;
      View btnTurnOver = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOver == null) {
        break missingId;
      }

      id = R.id.rgToggleTypeScanDoc;
      RadioGroup rgToggleTypeScanDoc = ViewBindings.findChildViewById(rootView, id);
      if (rgToggleTypeScanDoc == null) {
        break missingId;
      }

      id = R.id.groupTypeIdCard;
      RadioGroup groupTypeIdCard = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeIdCard == null) {
        break missingId;
      }

      id = R.id.txtTwoSides;
      TextView txtTwoSides = ViewBindings.findChildViewById(rootView, id);
      if (txtTwoSides == null) {
        break missingId;
      }

      id = R.id.rbDocument;
      RadioButton rbDocument = ViewBindings.findChildViewById(rootView, id);
      if (rbDocument == null) {
        break missingId;
      }

      id = R.id.imgBatchScanGuide;
      ImageView imgBatchScanGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgBatchScanGuide == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.imgFlash;
      ImageView imgFlash = ViewBindings.findChildViewById(rootView, id);
      if (imgFlash == null) {
        break missingId;
      }

      id = R.id.listCategory;
      // The result is cast to CustomRecyclerView at this assignment, so a view of another class
      // under this ID throws ClassCastException here instead of taking the null branch.
      CustomRecyclerView listCategory = ViewBindings.findChildViewById(rootView, id);
      if (listCategory == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      View btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.viewUnderlinedTextCategory;
      View viewUnderlinedTextCategory = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderlinedTextCategory == null) {
        break missingId;
      }

      id = R.id.txtIdCard;
      TextView txtIdCard = ViewBindings.findChildViewById(rootView, id);
      if (txtIdCard == null) {
        break missingId;
      }

      id = R.id.imgCrown;
      ImageView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.rbSingleSide;
      RadioButton rbSingleSide = ViewBindings.findChildViewById(rootView, id);
      if (rbSingleSide == null) {
        break missingId;
      }

      id = R.id.rbTwoSides;
      RadioButton rbTwoSides = ViewBindings.findChildViewById(rootView, id);
      if (rbTwoSides == null) {
        break missingId;
      }

      id = R.id.rbPassport;
      RadioButton rbPassport = ViewBindings.findChildViewById(rootView, id);
      if (rbPassport == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a tree with all
      // IDs present but another root class fails here with ClassCastException, not with the
      // missing-view error.
      return new ActivityCameraV1Binding((ConstraintLayout) rootView, tvSizeMultiPage, imgMultiPage, cameraView, ctlViewBannerAds, rbBatchScan, imgFaceRecognition, tvStatusBlack, btnPickImage, viewMultiPage, layoutBorder, imgMoreSizeIdPhotoUp, listCategoryIDPhoto, imgMoreSizeIdPhotoDown, btnTurnOver, rgToggleTypeScanDoc, groupTypeIdCard, txtTwoSides, rbDocument, imgBatchScanGuide, progressBar, imgFlash, listCategory, imgClose, btnCapture, viewUnderlinedTextCategory, txtIdCard, imgCrown, rbSingleSide, rbTwoSides, rbPassport, frAds);
    }
    // getResourceName gives the full package:type/entry name, e.g. one ending in :id/frAds when
    // frAds is the view not found, and the message below appends it.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so a caller that
    // wants to handle a missing view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
