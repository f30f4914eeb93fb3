/*
 * Binds the result screen layout: a preview image, file name and path texts, open, share and home
 * controls, banner and native ad containers, and a nested binding for the shimmer placeholder with
 * id nativeSelectImage. inflate builds the tree with LayoutInflater and hands it to bind. bind
 * resolves the thirteen required ids in the same order as the fields and builds the object through
 * the private constructor. A missing id stops bind with a NullPointerException naming that id, so
 * no instance is created with a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.databinding.ShimmerNativeNoMediaBinding;

/**
 * Holds typed references to the views of activity_result, looked up once in bind.
 */
public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView btnShare;

  /**
   * btnHome and btnBackToHome are typed as plain View, so any view type with these ids passes
   * bind, and callers get only View methods on them.
   */
  @NonNull
  public final View btnHome;

  @NonNull
  public final View btnBackToHome;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final ConstraintLayout ctlViewBannerAds;

  @NonNull
  public final FrameLayout flBannerAds;

  @NonNull
  public final FrameLayout flNativeResultNew;

  /**
   * This is a nested binding, not a view. The view found under nativeSelectImage is passed to
   * ShimmerNativeNoMediaBinding.bind to build it.
   */
  @NonNull
  public final ShimmerNativeNoMediaBinding nativeSelectImage;

  private ActivityResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPreview, @NonNull ConstraintLayout clResult, @NonNull TextView btnOpen, @NonNull TextView btnShare, @NonNull View btnHome, @NonNull View btnBackToHome, @NonNull TextView tvTitle, @NonNull TextView tvFileName, @NonNull TextView tvFilePath, @NonNull ConstraintLayout ctlViewBannerAds, @NonNull FrameLayout flBannerAds, @NonNull FrameLayout flNativeResultNew, @NonNull ShimmerNativeNoMediaBinding nativeSelectImage) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.clResult = clResult;
    this.btnOpen = btnOpen;
    this.btnShare = btnShare;
    this.btnHome = btnHome;
    this.btnBackToHome = btnBackToHome;
    this.tvTitle = tvTitle;
    this.tvFileName = tvFileName;
    this.tvFilePath = tvFilePath;
    this.ctlViewBannerAds = ctlViewBannerAds;
    this.flBannerAds = flBannerAds;
    this.flNativeResultNew = flNativeResultNew;
    this.nativeSelectImage = nativeSelectImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated layout as the value handed to bind. The parent, when
    // given, only supplies layout params at this step.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block. id is set before each lookup, so it then names the
    // view that was not found.
    missingId: {
      id = R.id.ivPreview;
      // A view with this id that is not an ImageView throws ClassCastException at this assignment
      // instead of taking the missing-id path.
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.clResult;
      ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnHome;
      View btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnBackToHome;
      View btnBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToHome == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFilePath;
      TextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.ctlViewBannerAds;
      ConstraintLayout ctlViewBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (ctlViewBannerAds == null) {
        break missingId;
      }

      id = R.id.flBannerAds;
      FrameLayout flBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (flBannerAds == null) {
        break missingId;
      }

      id = R.id.flNativeResultNew;
      FrameLayout flNativeResultNew = ViewBindings.findChildViewById(rootView, id);
      if (flNativeResultNew == null) {
        break missingId;
      }

      id = R.id.nativeSelectImage;
      // The view is looked up as a plain View first. The null check has to come before the nested
      // bind, which is handed the found view.
      View nativeSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeSelectImage == null) {
        break missingId;
      }
      ShimmerNativeNoMediaBinding binding_nativeSelectImage = ShimmerNativeNoMediaBinding.bind(nativeSelectImage);

      // Reached only after all thirteen lookups succeeded. The root is cast here, so a root that
      // is not a ConstraintLayout fails only after its children were found.
      return new ActivityResultBinding((ConstraintLayout) rootView, ivPreview, clResult, btnOpen, btnShare, btnHome, btnBackToHome, tvTitle, tvFileName, tvFilePath, ctlViewBannerAds, flBannerAds, flNativeResultNew, binding_nativeSelectImage);
    }
    // id still holds the last id tried, which is the one that was missing. For example, without
    // flBannerAds the message ends in id/flBannerAds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
