/*
 * Inflates or wraps the image crop layout and returns one object holding its views: the polygon
 * overlay, the image and its container, and the page indicator. It also holds the crop toggle with
 * its icon and text, the previous and next image buttons, the delete, back and next buttons, the
 * ad frames and a progress bar. Both inflate overloads end in bind, which checks all fifteen child
 * views by id in a fixed order and throws on the first one absent. No field of a returned binding
 * is therefore null.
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
 * Holds typed references to the views of activity_image_crop, looked up once in bind.
 */
public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PolygonView polygonView;

  @NonNull
  public final ImageView toggleIcon;

  @NonNull
  public final TextView toggleText;

  @NonNull
  public final ImageView nextImageButton;

  @NonNull
  public final ImageView prevImageButton;

  /**
   * nextButton is a TextView while nextImageButton is an ImageView. They are separate ids, and
   * both must exist.
   */
  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout toggleCropButton;

  /**
   * includeAdBanner and adContainer are separate FrameLayouts, each looked up by its own id and
   * each required.
   */
  @NonNull
  public final FrameLayout includeAdBanner;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * spinKit is typed only as ProgressBar, so any ProgressBar subclass under this id binds.
   */
  @NonNull
  public final ProgressBar spinKit;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView pageIndicator;

  /**
   * The constructor is private, so bind is its only caller, and bind passes only views that have
   * passed their null checks.
   */
  private ActivityImageCropBinding(@NonNull ConstraintLayout rootView, @NonNull PolygonView polygonView, @NonNull ImageView toggleIcon, @NonNull TextView toggleText, @NonNull ImageView nextImageButton, @NonNull ImageView prevImageButton, @NonNull TextView nextButton, @NonNull ImageView imageView, @NonNull ImageView deleteButton, @NonNull ImageView backButton, @NonNull LinearLayout toggleCropButton, @NonNull FrameLayout includeAdBanner, @NonNull FrameLayout adContainer, @NonNull ProgressBar spinKit, @NonNull FrameLayout imageContainer, @NonNull TextView pageIndicator) {
    this.rootView = rootView;
    this.polygonView = polygonView;
    this.toggleIcon = toggleIcon;
    this.toggleText = toggleText;
    this.nextImageButton = nextImageButton;
    this.prevImageButton = prevImageButton;
    this.nextButton = nextButton;
    this.imageView = imageView;
    this.deleteButton = deleteButton;
    this.backButton = backButton;
    this.toggleCropButton = toggleCropButton;
    this.includeAdBanner = includeAdBanner;
    this.adContainer = adContainer;
    this.spinKit = spinKit;
    this.imageContainer = imageContainer;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root itself. When attachToParent is
    // true, addView runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    int id;
    // A null result for any id breaks out of this labeled block with id still naming that view.
    // Because lookups run in field order, if both backButton and pageIndicator are absent, only
    // backButton is reported.
    missingId: {
      id = R.id.polygonView;
      // The lookup's result is assigned to its declared type, so a view of another class under
      // this id throws ClassCastException rather than the missing-view error.
      PolygonView polygonView = ViewBindings.findChildViewById(rootView, id);
      if (polygonView == null) {
        break missingId;
      }

      id = R.id.toggleIcon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      id = R.id.toggleText;
      TextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      id = R.id.nextImageButton;
      ImageView nextImageButton = ViewBindings.findChildViewById(rootView, id);
      if (nextImageButton == null) {
        break missingId;
      }

      id = R.id.prevImageButton;
      ImageView prevImageButton = ViewBindings.findChildViewById(rootView, id);
      if (prevImageButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toggleCropButton;
      LinearLayout toggleCropButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleCropButton == null) {
        break missingId;
      }

      id = R.id.includeAdBanner;
      FrameLayout includeAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeAdBanner == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.spinKit;
      ProgressBar spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // The binding is constructed only when all fifteen lookups have succeeded. The root cast
      // needs the layout root to be a ConstraintLayout.
      return new ActivityImageCropBinding((ConstraintLayout) rootView, polygonView, toggleIcon, toggleText, nextImageButton, prevImageButton, nextButton, imageView, deleteButton, backButton, toggleCropButton, includeAdBanner, adContainer, spinKit, imageContainer, pageIndicator);
    }
    // getResourceName turns the leftover id into a readable name, such as
    // package:id/pageIndicator, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing view's name. A layout that drops or renames a
    // required id therefore fails at bind time rather than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
