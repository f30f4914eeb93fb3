/*
 * Binds crop_image: a custom toolbar, a CropImageView from the imported cropper library, and two
 * FrameLayout containers under a ConstraintLayout. bind looks up the four ids in the order
 * toolbar, cropImageView, includeAdBanner, adContainer. The first one not found ends the lookups
 * with a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar;

/**
 * Holds typed references to the views of crop_image, looked up once in bind.
 */
public final class CropImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is cast to CustomToolbar, so the layout must declare that class, or a
   * subclass, under this id.
   */
  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Only the reference is held; bind sets no image or crop options on it.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final FrameLayout includeAdBanner;

  @NonNull
  public final FrameLayout adContainer;

  private CropImageBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbar toolbar, @NonNull CropImageView cropImageView, @NonNull FrameLayout includeAdBanner, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.cropImageView = cropImageView;
    this.includeAdBanner = includeAdBanner;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; a true attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageBinding bind(@NonNull View rootView) {
    int id;
    // For example, if adContainer is missing, the first three checks pass and the fourth breaks
    // with id equal to R.id.adContainer, so the message ends in id/adContainer.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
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

      // Reached only after all four checks passed; the root cast requires a ConstraintLayout.
      return new CropImageBinding((ConstraintLayout) rootView, toolbar, cropImageView, includeAdBanner, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
