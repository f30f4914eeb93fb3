/*
 * Binds the scan-settings layout and exposes its CustomToolbar and three SwitchCompat toggles once
 * bind has found each by id. inflate creates the tree and defers to bind. bind looks the four ids
 * up in order and throws a NullPointerException naming the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar;

/**
 * Holds typed references to the views of activity_scan_setting, looked up once in bind.
 */
public final class ActivityScanSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final SwitchCompat switchAutoCrop;

  @NonNull
  public final SwitchCompat switchAutoSaveAlbum;

  @NonNull
  public final SwitchCompat switchStartCamera;

  private ActivityScanSettingBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbar toolbar, @NonNull SwitchCompat switchAutoCrop, @NonNull SwitchCompat switchAutoSaveAlbum, @NonNull SwitchCompat switchStartCamera) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.switchAutoCrop = switchAutoCrop;
    this.switchAutoSaveAlbum = switchAutoSaveAlbum;
    this.switchStartCamera = switchStartCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout rather than the parent. When
    // attachToParent is true, addView below then attaches it, and parent must be non-null for
    // that.
    View root = inflater.inflate(R.layout.activity_scan_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanSettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block. Because id is set before each lookup, it names the
    // missing view afterwards.
    missingId: {
      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.switchAutoCrop;
      // A view with this id that is not a SwitchCompat fails with ClassCastException here, rather
      // than through the missing-id path.
      SwitchCompat switchAutoCrop = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoCrop == null) {
        break missingId;
      }

      id = R.id.switchAutoSaveAlbum;
      SwitchCompat switchAutoSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSaveAlbum == null) {
        break missingId;
      }

      id = R.id.switchStartCamera;
      SwitchCompat switchStartCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchStartCamera == null) {
        break missingId;
      }

      // Reached only once all four lookups returned views. The root must be a ConstraintLayout for
      // this cast.
      return new ActivityScanSettingBinding((ConstraintLayout) rootView, toolbar, switchAutoCrop, switchAutoSaveAlbum, switchStartCamera);
    }
    // For example, without switchStartCamera, id still holds R.id.switchStartCamera and the
    // message ends in id/switchStartCamera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
