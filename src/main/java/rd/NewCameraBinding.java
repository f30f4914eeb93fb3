/*
 * Wraps the new_camera_legacy layout and resolves 27 child views by ID, storing each in a final
 * field so the camera screen reads them directly. Both inflate overloads pass the freshly inflated
 * root to bind, and bind can also be called on a root inflated elsewhere. bind tries the IDs in
 * field order and stops at the first one it cannot find, raising an exception that names it;
 * otherwise it casts the root to ConstraintLayout and builds the binding. Next to CameraBinding it
 * adds flashOnButton, flashOptions, flashToggleButton, clearButton, modeIcon and modeLabel, among
 * others.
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
 * Holds typed references to the views of new_camera_legacy, looked up once in bind.
 */
public final class NewCameraBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which keeps the ConstraintLayout type that bind cast
   * it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView idPhotoList;

  @NonNull
  public final View idPanelButton;

  @NonNull
  public final View scanPanelButton;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final View doneButton;

  @NonNull
  public final View clearButton;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CustomRecyclerView scanTypeList;

  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final TextView modeLabel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View sideHeader;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout idCardPanel;

  @NonNull
  public final ImageView gridToggleButton;

  @NonNull
  public final View captureTypeButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View flashAutoButton;

  @NonNull
  public final View flashOffButton;

  @NonNull
  public final View flashOnButton;

  @NonNull
  public final View flashTorchButton;

  @NonNull
  public final View flashOptions;

  @NonNull
  public final ImageView flashToggleButton;

  @NonNull
  public final View takePhotoButton;

  /**
   * Reachable only from bind, so every field is set from a lookup that returned non-null; the
   * parameters follow the field order.
   */
  private NewCameraBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView idPhotoList, @NonNull View idPanelButton, @NonNull View scanPanelButton, @NonNull ProgressBar progressView, @NonNull CameraView cameraView, @NonNull View doneButton, @NonNull View clearButton, @NonNull ImageView thumbnailView, @NonNull TextView selectedCountText, @NonNull TextView titleText, @NonNull CustomRecyclerView scanTypeList, @NonNull ImageView modeIcon, @NonNull TextView modeLabel, @NonNull TextView hintText, @NonNull View sideHeader, @NonNull TextView countText, @NonNull LinearLayout idCardPanel, @NonNull ImageView gridToggleButton, @NonNull View captureTypeButton, @NonNull View closeButton, @NonNull View flashAutoButton, @NonNull View flashOffButton, @NonNull View flashOnButton, @NonNull View flashTorchButton, @NonNull View flashOptions, @NonNull ImageView flashToggleButton, @NonNull View takePhotoButton) {
    this.rootView = rootView;
    this.idPhotoList = idPhotoList;
    this.idPanelButton = idPanelButton;
    this.scanPanelButton = scanPanelButton;
    this.progressView = progressView;
    this.cameraView = cameraView;
    this.doneButton = doneButton;
    this.clearButton = clearButton;
    this.thumbnailView = thumbnailView;
    this.selectedCountText = selectedCountText;
    this.titleText = titleText;
    this.scanTypeList = scanTypeList;
    this.modeIcon = modeIcon;
    this.modeLabel = modeLabel;
    this.hintText = hintText;
    this.sideHeader = sideHeader;
    this.countText = countText;
    this.idCardPanel = idCardPanel;
    this.gridToggleButton = gridToggleButton;
    this.captureTypeButton = captureTypeButton;
    this.closeButton = closeButton;
    this.flashAutoButton = flashAutoButton;
    this.flashOffButton = flashOffButton;
    this.flashOnButton = flashOnButton;
    this.flashTorchButton = flashTorchButton;
    this.flashOptions = flashOptions;
    this.flashToggleButton = flashToggleButton;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the view a screen shows or adds to a container after inflating.
    return rootView;
  }

  @NonNull
  public static NewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without layout params from any container; they
    // are set only when it is later added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false: with true, the inflater would
    // return the parent, so bind would search under and cast the wrong view. Passing the parent
    // still gives the root layout params generated by it, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.new_camera_legacy, parent, false);
    // Attaching needs a non-null parent even though the parameter is marked Nullable; a null
    // parent with true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCameraBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break out of the block, it holds the ID of the
    // view that was absent.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it; the return
    // at its end runs only when all 27 lookups found a view.
    missingId: {
      id = R.id.idPhotoList;
      // findChildViewById looks only among the descendants of rootView, never rootView itself, and
      // gives null for an ID with no view; its generic result is cast to RecyclerView here, so a
      // view of another class at this ID throws ClassCastException instead of breaking out.
      RecyclerView idPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoList == null) {
        break missingId;
      }

      id = R.id.idPanelButton;
      View idPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (idPanelButton == null) {
        break missingId;
      }

      id = R.id.scanPanelButton;
      View scanPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (scanPanelButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.cameraView;
      // The binding only holds the CameraView; it does not start, stop or configure the camera.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      View doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      View clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.selectedCountText;
      TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scanTypeList;
      // Typed as CustomRecyclerView, so the layout must declare that class or a subclass at this
      // ID; a plain RecyclerView would fail the cast.
      CustomRecyclerView scanTypeList = ViewBindings.findChildViewById(rootView, id);
      if (scanTypeList == null) {
        break missingId;
      }

      id = R.id.modeIcon;
      ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }

      id = R.id.modeLabel;
      TextView modeLabel = ViewBindings.findChildViewById(rootView, id);
      if (modeLabel == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.sideHeader;
      View sideHeader = ViewBindings.findChildViewById(rootView, id);
      if (sideHeader == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.idCardPanel;
      LinearLayout idCardPanel = ViewBindings.findChildViewById(rootView, id);
      if (idCardPanel == null) {
        break missingId;
      }

      id = R.id.gridToggleButton;
      ImageView gridToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (gridToggleButton == null) {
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

      id = R.id.flashOnButton;
      View flashOnButton = ViewBindings.findChildViewById(rootView, id);
      if (flashOnButton == null) {
        break missingId;
      }

      id = R.id.flashTorchButton;
      View flashTorchButton = ViewBindings.findChildViewById(rootView, id);
      if (flashTorchButton == null) {
        break missingId;
      }

      id = R.id.flashOptions;
      View flashOptions = ViewBindings.findChildViewById(rootView, id);
      if (flashOptions == null) {
        break missingId;
      }

      id = R.id.flashToggleButton;
      ImageView flashToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (flashToggleButton == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      View takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups passed; a layout whose root is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new NewCameraBinding((ConstraintLayout) rootView, idPhotoList, idPanelButton, scanPanelButton, progressView, cameraView, doneButton, clearButton, thumbnailView, selectedCountText, titleText, scanTypeList, modeIcon, modeLabel, hintText, sideHeader, countText, idCardPanel, gridToggleButton, captureTypeButton, closeButton, flashAutoButton, flashOffButton, flashOnButton, flashTorchButton, flashOptions, flashToggleButton, takePhotoButton);
    }
    // getResourceName gives the full name of the ID in the form package:id/name, so a failure
    // reads, for example, as the missing id/takePhotoButton rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of these IDs therefore fails as soon as it is bound, not
    // later when a screen touches the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
