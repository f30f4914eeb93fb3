/*
 * Binds activity_language_first_open_new, whose root doubles as the constraintRoot field, plus a
 * language list, ad container, continue button and an included shimmer layout wrapped as a nested
 * binding. bind casts the root first, then looks up four children in order, and builds the binding
 * only when all are found.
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
 * Holds typed references to the views of activity_language_first_open_new, looked up once in bind.
 */
public final class ActivityLanguageFirstOpenNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final FrameLayout layoutAdNative;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ShimmerNativeNoMediaBinding includeNativeNew;

  private ActivityLanguageFirstOpenNewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintRoot, @NonNull RecyclerView languageList, @NonNull FrameLayout layoutAdNative, @NonNull TextView btnContinue, @NonNull ShimmerNativeNoMediaBinding includeNativeNew) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.languageList = languageList;
    this.layoutAdNative = layoutAdNative;
    this.btnContinue = btnContinue;
    this.includeNativeNew = includeNativeNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageFirstOpenNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageFirstOpenNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_first_open_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageFirstOpenNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists, and never reaches the missing-id message.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      // id is first assigned here; the root needs no id because it is used directly rather than
      // searched for.
      id = R.id.languageList;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.layoutAdNative;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The included layout is looked up as a bare View and only then wrapped, so a missing
      // include produces the same missing-id error as the other views.
      id = R.id.includeNativeNew;
      View includeNativeNew = ViewBindings.findChildViewById(rootView, id);
      if (includeNativeNew == null) {
        break missingId;
      }
      ShimmerNativeNoMediaBinding binding_includeNativeNew = ShimmerNativeNoMediaBinding.bind(includeNativeNew);

      // rootView is cast again for the private field while constraintRoot already holds the cast
      // root; both refer to one view.
      return new ActivityLanguageFirstOpenNewBinding((ConstraintLayout) rootView, constraintRoot, languageList, layoutAdNative, btnContinue, binding_includeNativeNew);
    }
    // Example: if languageList is found but layoutAdNative is not, the break leaves id at
    // R.id.layoutAdNative, whose resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
