/*
 * Gives typed access to the image share panel, a ConstraintLayout holding btnShareImage, the
 * rvImage RecyclerView and the tvSelected TextView. A binding is built by inflate or, inside the
 * share options dialog, by DialogShareOptionsBinding.bind passing in the panel's root.
 */
package h4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of layout_share_image, looked up once in bind.
 */
public final class LayoutShareImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlContainer;

  @NonNull
  public final TextView btnShareImage;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvSelected;

  private LayoutShareImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctlContainer, @NonNull TextView btnShareImage, @NonNull RecyclerView rvImage, @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.ctlContainer = ctlContainer;
    this.btnShareImage = btnShareImage;
    this.rvImage = rvImage;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root because attachToRoot is false. addView attaches it
    // only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ctlContainer is the root itself, not a child, so it and getRoot() return the same object.
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails at once
      // with a ClassCastException rather than a missing-id error.
      ConstraintLayout ctlContainer = (ConstraintLayout) rootView;

      // From here on, each id is set before its lookup, so a break leaves the first missing view's
      // id for the message.
      id = R.id.btnShareImage;
      TextView btnShareImage = ViewBindings.findChildViewById(rootView, id);
      if (btnShareImage == null) {
        break missingId;
      }

      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      return new LayoutShareImageBinding((ConstraintLayout) rootView, ctlContainer, btnShareImage, rvImage, tvSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
