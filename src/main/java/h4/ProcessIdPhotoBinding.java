/*
 * Gives typed access to the ID photo processing screen's layout: bind finds the photoImage and
 * backButton ImageViews under the ConstraintLayout root and keeps them, and inflate builds that
 * layout and passes it to bind.
 */
package h4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of activity_process_id_photo, looked up once in bind.
 */
public final class ProcessIdPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView backButton;

  private ProcessIdPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoImage, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessIdPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcessIdPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root, not parent. addView attaches it only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_process_id_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcessIdPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the missing view's id for the message; for
    // example, it holds backButton once photoImage was found. A root that is not a
    // ConstraintLayout fails only at the later cast.
    missingId: {
      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new ProcessIdPhotoBinding((ConstraintLayout) rootView, photoImage, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
