/*
 * Wraps a layout_exit_native_placeholder view tree whose root is itself the only bound view.
 * inflate builds the tree, and bind casts the root to ShimmerFrameLayout and stores that one
 * object as both rootView and adView. No child lookup takes place, so bind fails only on a null
 * root or a root of another type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of layout_exit_native_placeholder, looked up once in bind.
 */
public final class LayoutExitNativePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout adView;

  private LayoutExitNativePlaceholderBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExitNativePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_exit_native_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExitNativePlaceholderBinding bind(@NonNull View rootView) {
    // A cast lets null through, so without this check a null root would produce a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ShimmerFrameLayout adView = (ShimmerFrameLayout) rootView;
    return new LayoutExitNativePlaceholderBinding(adView, adView);
  }
}
