/*
 * Binds activity_language to typed fields: a ConstraintLayout under rootLayout, an included
 * layout, a FrameLayout under layoutAdNative, a RecyclerView and a save text. bind looks up each
 * child id in order. The view found for the included layout is wrapped in its own
 * ShimmerNativeNoMediaBinding, so the included layout's views are reached through includeNativeV1.
 * Any missing id stops binding with a NullPointerException that names that id.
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
 * Holds typed references to the views of activity_language, looked up once in bind.
 */
public final class LanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id like any child; it is a separate field from the private
   * rootView that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds a nested binding rather than a view; its root and fields come from
   * ShimmerNativeNoMediaBinding.bind.
   */
  @NonNull
  public final ShimmerNativeNoMediaBinding includeNativeV1;

  @NonNull
  public final FrameLayout layoutAdNative;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveButton;

  private LanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ShimmerNativeNoMediaBinding includeNativeV1, @NonNull FrameLayout layoutAdNative, @NonNull RecyclerView recyclerView, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.includeNativeV1 = includeNativeV1;
    this.layoutAdNative = layoutAdNative;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.includeNativeV1;
      // Fetched as a plain View because the included layout is bound separately right after the
      // null check.
      View includeNativeV1 = ViewBindings.findChildViewById(rootView, id);
      if (includeNativeV1 == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view. Any
      // exception it throws propagates out of this bind before the remaining ids are checked.
      ShimmerNativeNoMediaBinding binding_includeNativeV1 = ShimmerNativeNoMediaBinding.bind(includeNativeV1);

      id = R.id.layoutAdNative;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw included view.
      return new LanguageBinding((ConstraintLayout) rootView, rootLayout, binding_includeNativeV1, layoutAdNative, recyclerView, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
