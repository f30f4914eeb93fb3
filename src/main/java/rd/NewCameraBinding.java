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
 * Holds typed references to the views of new_camera_legacy, looked up once in bind.
 */
public final class NewCameraBinding implements ViewBinding {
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
  public final RecyclerView scanTypeList;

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

  private NewCameraBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView idPhotoList, @NonNull View idPanelButton, @NonNull View scanPanelButton, @NonNull ProgressBar progressView, @NonNull CameraView cameraView, @NonNull View doneButton, @NonNull View clearButton, @NonNull ImageView thumbnailView, @NonNull TextView selectedCountText, @NonNull TextView titleText, @NonNull RecyclerView scanTypeList, @NonNull ImageView modeIcon, @NonNull TextView modeLabel, @NonNull TextView hintText, @NonNull View sideHeader, @NonNull TextView countText, @NonNull LinearLayout idCardPanel, @NonNull ImageView gridToggleButton) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_camera_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idPhotoList;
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
      RecyclerView scanTypeList = ViewBindings.findChildViewById(rootView, id);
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

      return new NewCameraBinding((ConstraintLayout) rootView, idPhotoList, idPanelButton, scanPanelButton, progressView, cameraView, doneButton, clearButton, thumbnailView, selectedCountText, titleText, scanTypeList, modeIcon, modeLabel, hintText, sideHeader, countText, idCardPanel, gridToggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
