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
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of camera_legacy, looked up once in bind.
 */
public final class CameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout scanTypePanel;

  @NonNull
  public final View idToggleButton;

  @NonNull
  public final View scanToggleButton;

  @NonNull
  public final ProgressBar progressView;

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
  public final RecyclerView scanTypeList;

  @NonNull
  public final LinearLayout idPhotoPanel;

  @NonNull
  public final View takePhotoButton;

  @NonNull
  public final LinearLayout idCardPanel;

  @NonNull
  public final ImageView switchCameraButton;

  private CameraBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout scanTypePanel, @NonNull View idToggleButton, @NonNull View scanToggleButton, @NonNull ProgressBar progressView, @NonNull CameraView cameraView, @NonNull View doneButton, @NonNull ImageView thumbnailView, @NonNull TextView countText, @NonNull TextView hintText, @NonNull RecyclerView scanTypeList, @NonNull LinearLayout idPhotoPanel, @NonNull View takePhotoButton, @NonNull LinearLayout idCardPanel, @NonNull ImageView switchCameraButton) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scanTypePanel;
      LinearLayout scanTypePanel = ViewBindings.findChildViewById(rootView, id);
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
      RecyclerView scanTypeList = ViewBindings.findChildViewById(rootView, id);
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

      return new CameraBinding((ConstraintLayout) rootView, scanTypePanel, idToggleButton, scanToggleButton, progressView, cameraView, doneButton, thumbnailView, countText, hintText, scanTypeList, idPhotoPanel, takePhotoButton, idCardPanel, switchCameraButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
