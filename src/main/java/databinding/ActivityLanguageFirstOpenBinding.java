/*
 * Binds activity_language_first_open: a language list, a save button, an ad container and an
 * included shimmer layout. bind resolves the four views by id in order, then hands the included
 * layout's view to ShimmerNativeNoMediaBinding.bind so that includeNative is a nested binding
 * rather than a plain view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.databinding.ShimmerNativeNoMediaBinding;

/**
 * Holds typed references to the views of activity_language_first_open, looked up once in bind.
 */
public final class ActivityLanguageFirstOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout layoutAdNative;

  /**
   * A nested binding for the included layout, not a View; its root is the view found under
   * R.id.includeNative.
   */
  @NonNull
  public final ShimmerNativeNoMediaBinding includeNative;

  private ActivityLanguageFirstOpenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvLanguages, @NonNull TextView btnSave, @NonNull FrameLayout layoutAdNative, @NonNull ShimmerNativeNoMediaBinding includeNative) {
    this.rootView = rootView;
    this.rvLanguages = rvLanguages;
    this.btnSave = btnSave;
    this.layoutAdNative = layoutAdNative;
    this.includeNative = includeNative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageFirstOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageFirstOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_first_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageFirstOpenBinding bind(@NonNull View rootView) {
    // Set before each lookup; when the labeled block is left by break, it still holds the id that
    // was not found.
    int id;
    missingId: {
      id = R.id.rvLanguages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.layoutAdNative;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      id = R.id.includeNative;
      // Fetched as a plain View because only the nested binding's bind needs it; a missing include
      // is reported here like any other view.
      View includeNative = ViewBindings.findChildViewById(rootView, id);
      if (includeNative == null) {
        break missingId;
      }
      // Runs only after all four lookups succeeded; whatever it throws leaves this method without
      // passing through the missing-id message below.
      ShimmerNativeNoMediaBinding binding_includeNative = ShimmerNativeNoMediaBinding.bind(includeNative);

      return new ActivityLanguageFirstOpenBinding((ConstraintLayout) rootView, rvLanguages, btnSave, layoutAdNative, binding_includeNative);
    }
    // Example: with rvLanguages and btnSave present but layoutAdNative absent, id equals
    // R.id.layoutAdNative here and the message ends in id/layoutAdNative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
