/*
 * Wraps the inflated process-image layout, whose root is a LinearLayout, and exposes only that
 * root. No child views are looked up, so bind cannot fail for a missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * The root of activity_process_image; its screen looks its views up itself.
 */
public final class ActivityProcessImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityProcessImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcessImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProcessImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout itself because attachToRoot is false. Attaching, when asked for,
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_process_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProcessImageBinding bind(@NonNull View rootView) {
    // This cast is the only check: a root that is not a LinearLayout throws ClassCastException.
    return new ActivityProcessImageBinding((LinearLayout) rootView);
  }
}
