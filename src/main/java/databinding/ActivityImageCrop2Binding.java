/*
 * Inflates or wraps the page crop layout and returns one object holding its polygon overlay, image
 * and preview frame, ad banner frame, progress bar, page counter, and its navigation, delete,
 * full-crop and done buttons. Both inflate overloads end in bind, which checks every view by id in
 * declaration order and throws on the first one absent. A returned binding therefore never holds a
 * null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.utils.PolygonView;

/**
 * Holds typed references to the views of activity_image_crop2, looked up once in bind.
 */
public final class ActivityImageCrop2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a PolygonView from the app's utils package. The view under this id must be of that
   * class, or the typed assignment of the lookup result fails with ClassCastException.
   */
  @NonNull
  public final PolygonView polygonView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout includeAdBanner;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPageCount;

  @NonNull
  public final LinearLayout layoutNavigation;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnCropFull;

  /**
   * The constructor is private, so only bind builds instances, after all twelve child lookups have
   * passed.
   */
  private ActivityImageCrop2Binding(@NonNull ConstraintLayout rootView, @NonNull PolygonView polygonView, @NonNull TextView btnDone, @NonNull ImageView imageView, @NonNull FrameLayout includeAdBanner, @NonNull FrameLayout layoutPreview, @NonNull ProgressBar progressBar, @NonNull TextView tvPageCount, @NonNull LinearLayout layoutNavigation, @NonNull ImageView btnPrevious, @NonNull ImageView btnNext, @NonNull ImageView btnDelete, @NonNull ImageView btnCropFull) {
    this.rootView = rootView;
    this.polygonView = polygonView;
    this.btnDone = btnDone;
    this.imageView = imageView;
    this.includeAdBanner = includeAdBanner;
    this.layoutPreview = layoutPreview;
    this.progressBar = progressBar;
    this.tvPageCount = tvPageCount;
    this.layoutNavigation = layoutNavigation;
    this.btnPrevious = btnPrevious;
    this.btnNext = btnNext;
    this.btnDelete = btnDelete;
    this.btnCropFull = btnCropFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCrop2Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates the layout with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCrop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while bind still receives the layout root. Attaching then happens by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_crop2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCrop2Binding bind(@NonNull View rootView) {
    int id;
    // Each check that finds null breaks out with id still set to that view's id. For example, if
    // btnNext and btnDelete are both absent, the lookups stop at btnNext and only it is named.
    missingId: {
      id = R.id.polygonView;
      PolygonView polygonView = ViewBindings.findChildViewById(rootView, id);
      if (polygonView == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // includeAdBanner is a plain FrameLayout here, not a nested binding, so its children are not
      // bound.
      id = R.id.includeAdBanner;
      FrameLayout includeAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeAdBanner == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvPageCount;
      TextView tvPageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPageCount == null) {
        break missingId;
      }

      id = R.id.layoutNavigation;
      LinearLayout layoutNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigation == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnCropFull;
      ImageView btnCropFull = ViewBindings.findChildViewById(rootView, id);
      if (btnCropFull == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ActivityImageCrop2Binding((ConstraintLayout) rootView, polygonView, btnDone, imageView, includeAdBanner, layoutPreview, progressBar, tvPageCount, layoutNavigation, btnPrevious, btnNext, btnDelete, btnCropFull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException carrying the resource name from
    // getResourceName, so the message names the missing view rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
