/*
 * Binds the scan-success layout: a shimmer placeholder wrapped in its own
 * ShimmerNativeNoMediaBinding, an ad container, a preview image, file name and date texts, and
 * four controls typed as plain View. inflate builds the tree and calls bind. bind checks nine ids
 * in order and jumps to a NullPointerException naming the first one that is absent. The nested
 * shimmer binding is created during bind, so it exists whenever this object does.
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
 * Holds typed references to the views of activity_scan_success_v2, looked up once in bind.
 */
public final class ActivityScanSuccessV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name follows the id shimerLoading as spelled in the layout. It holds the nested
   * binding made from that view.
   */
  @NonNull
  public final ShimmerNativeNoMediaBinding shimerLoading;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileDate;

  /**
   * The four button fields are plain View, so no narrower cast is made for them and any view type
   * with these ids is accepted.
   */
  @NonNull
  public final View btnShare;

  @NonNull
  public final View btnHome;

  @NonNull
  public final View btnBack;

  @NonNull
  public final View btnOpen;

  private ActivityScanSuccessV2Binding(@NonNull ConstraintLayout rootView, @NonNull ShimmerNativeNoMediaBinding shimerLoading, @NonNull FrameLayout adContainer, @NonNull ImageView previewImage, @NonNull TextView fileName, @NonNull TextView fileDate, @NonNull View btnShare, @NonNull View btnHome, @NonNull View btnBack, @NonNull View btnOpen) {
    this.rootView = rootView;
    this.shimerLoading = shimerLoading;
    this.adContainer = adContainer;
    this.previewImage = previewImage;
    this.fileName = fileName;
    this.fileDate = fileDate;
    this.btnShare = btnShare;
    this.btnHome = btnHome;
    this.btnBack = btnBack;
    this.btnOpen = btnOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanSuccessV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanSuccessV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given false so that it returns the inflated layout, which bind needs, and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_scan_success_v2, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanSuccessV2Binding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, with id already set to the id that failed.
    missingId: {
      id = R.id.shimerLoading;
      View shimerLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimerLoading == null) {
        break missingId;
      }
      // The shimmer view is bound right after its null check, before the remaining lookups run.
      ShimmerNativeNoMediaBinding binding_shimerLoading = ShimmerNativeNoMediaBinding.bind(shimerLoading);

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileDate;
      TextView fileDate = ViewBindings.findChildViewById(rootView, id);
      if (fileDate == null) {
        break missingId;
      }

      id = R.id.btnShare;
      View btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnHome;
      View btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnBack;
      View btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      View btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast to ConstraintLayout comes last.
      return new ActivityScanSuccessV2Binding((ConstraintLayout) rootView, binding_shimerLoading, adContainer, previewImage, fileName, fileDate, btnShare, btnHome, btnBack, btnOpen);
    }
    // For example, if btnOpen is absent, id is R.id.btnOpen and the message ends in id/btnOpen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
