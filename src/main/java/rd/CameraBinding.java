/*
 * Gives the camera_legacy screen typed fields for 22 child views and its root. Either inflate
 * overload inflates the layout and hands the root to bind, which can also wrap a root inflated
 * elsewhere. bind resolves the IDs in a fixed order, throws on the first one not found, and casts
 * the root to ConstraintLayout before building the binding, so after construction every field is
 * non-null.
 */
package rd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Holds typed references to the views of camera_legacy, looked up once in bind.
 */
public final class CameraBinding implements ViewBinding {
  /**
   * Private; callers read it through getRoot, which keeps its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView scanTypePanel;

  @NonNull
  public final View idToggleButton;

  @NonNull
  public final View scanToggleButton;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Only held here; the binding never opens, configures or closes the camera.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final View doneButton;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CustomRecyclerView scanTypeList;

  @NonNull
  public final LinearLayout idPhotoPanel;

  @NonNull
  public final View takePhotoButton;

  @NonNull
  public final LinearLayout idCardPanel;

  @NonNull
  public final ImageView switchCameraButton;

  @NonNull
  public final View captureTypeButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View docHint;

  @NonNull
  public final View flashAutoButton;

  @NonNull
  public final View flashOffButton;

  @NonNull
  public final View flashTorchButton;

  @NonNull
  public final View gridPanel;

  @NonNull
  public final ImageView gridToggleButton;

  /**
   * Called only from bind, after all 22 lookups returned a view, so no field is ever null.
   */
  private CameraBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView scanTypePanel, @NonNull View idToggleButton, @NonNull View scanToggleButton, @NonNull ProgressBar progressView, @NonNull CameraView cameraView, @NonNull View doneButton, @NonNull ImageView thumbnailView, @NonNull TextView countText, @NonNull TextView hintText, @NonNull CustomRecyclerView scanTypeList, @NonNull LinearLayout idPhotoPanel, @NonNull View takePhotoButton, @NonNull LinearLayout idCardPanel, @NonNull ImageView switchCameraButton, @NonNull View captureTypeButton, @NonNull View closeButton, @NonNull View docHint, @NonNull View flashAutoButton, @NonNull View flashOffButton, @NonNull View flashTorchButton, @NonNull View gridPanel, @NonNull ImageView gridToggleButton) {
    this.rootView = rootView;
    this.scanTypePanel = scanTypePanel;
    this.idToggleButton = idToggleButton;
    this.scanToggleButton = scanToggleButton;
    this.progressView = progressView;
    this.cameraView = cameraView;
    this.doneButton = doneButton;
    this.thumbnailView = thumbnailView;
    this.countText = countText;
    this.hintText = hintText;
    this.scanTypeList = scanTypeList;
    this.idPhotoPanel = idPhotoPanel;
    this.takePhotoButton = takePhotoButton;
    this.idCardPanel = idCardPanel;
    this.switchCameraButton = switchCameraButton;
    this.captureTypeButton = captureTypeButton;
    this.closeButton = closeButton;
    this.docHint = docHint;
    this.flashAutoButton = flashAutoButton;
    this.flashOffButton = flashOffButton;
    this.flashTorchButton = flashTorchButton;
    this.gridPanel = gridPanel;
    this.gridToggleButton = gridToggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: asked to attach, it would return the parent, and
    // bind would search under and cast the parent instead of the layout's root. The parent is
    // still passed so the root gets layout params made by it, and addView below then attaches it.
    View root = inflater.inflate(R.layout.camera_legacy, parent, false);
    // This branch needs a non-null parent despite the Nullable mark; attachToParent true with a
    // null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed and the message
    // can name it.
    int id;
    // A break from any lookup jumps past the return at the block's end to the error code; only a
    // run where every view is found builds a binding.
    missingId: {
      id = R.id.scanTypePanel;
      // findChildViewById searches the views under rootView but not rootView itself, returning
      // null when none has the ID; the result is cast to the declared type, so a view of the wrong
      // class here throws ClassCastException rather than reaching the error below.
      RecyclerView scanTypePanel = ViewBindings.findChildViewById(rootView, id);
      if (scanTypePanel == null) {
        break missingId;
      }

      id = R.id.idToggleButton;
      View idToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (idToggleButton == null) {
        break missingId;
      }

      id = R.id.scanToggleButton;
      View scanToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (scanToggleButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      View doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.scanTypeList;
      // Declared as CustomRecyclerView, unlike scanTypePanel, so the view at this ID must be that
      // class or a subclass for the cast to pass.
      CustomRecyclerView scanTypeList = ViewBindings.findChildViewById(rootView, id);
      if (scanTypeList == null) {
        break missingId;
      }

      id = R.id.idPhotoPanel;
      LinearLayout idPhotoPanel = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoPanel == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      View takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.idCardPanel;
      LinearLayout idCardPanel = ViewBindings.findChildViewById(rootView, id);
      if (idCardPanel == null) {
        break missingId;
      }

      id = R.id.switchCameraButton;
      ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.captureTypeButton;
      View captureTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (captureTypeButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.docHint;
      View docHint = ViewBindings.findChildViewById(rootView, id);
      if (docHint == null) {
        break missingId;
      }

      id = R.id.flashAutoButton;
      View flashAutoButton = ViewBindings.findChildViewById(rootView, id);
      if (flashAutoButton == null) {
        break missingId;
      }

      id = R.id.flashOffButton;
      View flashOffButton = ViewBindings.findChildViewById(rootView, id);
      if (flashOffButton == null) {
        break missingId;
      }

      id = R.id.flashTorchButton;
      View flashTorchButton = ViewBindings.findChildViewById(rootView, id);
      if (flashTorchButton == null) {
        break missingId;
      }

      id = R.id.gridPanel;
      View gridPanel = ViewBindings.findChildViewById(rootView, id);
      if (gridPanel == null) {
        break missingId;
      }

      id = R.id.gridToggleButton;
      ImageView gridToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (gridToggleButton == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after the lookups; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new CameraBinding((ConstraintLayout) rootView, scanTypePanel, idToggleButton, scanToggleButton, progressView, cameraView, doneButton, thumbnailView, countText, hintText, scanTypeList, idPhotoPanel, takePhotoButton, idCardPanel, switchCameraButton, captureTypeButton, closeButton, docHint, flashAutoButton, flashOffButton, flashTorchButton, gridPanel, gridToggleButton);
    }
    // Turns the numeric ID into its resource name, in the form package:id/name, so the message
    // names the view, for example id/gridToggleButton.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that loses or renames any of these IDs fails as soon as it is bound, not when a
    // screen later uses the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
