/*
 * Binds the photo_legacy layout to typed fields. Either inflate call builds the view tree and
 * passes its root to bind. bind looks up each required child by id in a fixed order and only then
 * constructs the binding. The first child not found stops the lookup and becomes a
 * NullPointerException naming that id, so a binding never holds a null view.
 */
package se;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of photo_legacy, looked up once in bind.
 */
public final class PhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final View btnNext;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private PhotoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frAds, @NonNull TextView tvTitle, @NonNull RecyclerView recyclerView, @NonNull TextView btnComplete, @NonNull ImageView btnBack, @NonNull View btnNext, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.tvTitle = tvTitle;
    this.recyclerView = recyclerView;
    this.btnComplete = btnComplete;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent is used only for layout params. With attachToParent true
   * and a null parent, the call fails at addView.
   */
  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand afterwards. This way the binding always wraps
    // the layout root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.photo_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      TextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      View btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new PhotoBinding((ConstraintLayout) rootView, frAds, tvTitle, recyclerView, btnComplete, btnBack, btnNext, loadingView);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
