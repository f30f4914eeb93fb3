/*
 * Gives typed access to the share options dialog, which nests the image and PDF share panels. bind
 * finds each panel's root and hands it to that panel's own binding, then finds btnClose and the
 * tvPdf and tvImage TextViews. The nested bindings become fields, so callers reach a panel's inner
 * views through layoutImage or layoutPdf.
 */
package h4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of dialog_share_options, looked up once in bind.
 */
public final class DialogShareOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutShareImageBinding layoutImage;

  @NonNull
  public final LayoutSharePdfBinding layoutPdf;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final TextView tvImage;

  private DialogShareOptionsBinding(@NonNull LinearLayout rootView, @NonNull LayoutShareImageBinding layoutImage, @NonNull LayoutSharePdfBinding layoutPdf, @NonNull ImageView btnClose, @NonNull TextView tvPdf, @NonNull TextView tvImage) {
    this.rootView = rootView;
    this.layoutImage = layoutImage;
    this.layoutPdf = layoutPdf;
    this.btnClose = btnClose;
    this.tvPdf = tvPdf;
    this.tvImage = tvImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root that bind needs. addView
    // then attaches it only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_share_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutImage;
      // The panel is found as a plain View because its own binding class, not this one, knows the
      // panel's inner views.
      View layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }
      // Binding the image panel here means a view missing inside it throws from
      // LayoutShareImageBinding.bind, with that panel's missing id in the message. This happens
      // before layoutPdf or any later view is checked.
      LayoutShareImageBinding binding_layoutImage = LayoutShareImageBinding.bind(layoutImage);

      id = R.id.layoutPdf;
      View layoutPdf = ViewBindings.findChildViewById(rootView, id);
      if (layoutPdf == null) {
        break missingId;
      }
      LayoutSharePdfBinding binding_layoutPdf = LayoutSharePdfBinding.bind(layoutPdf);

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvPdf;
      TextView tvPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvPdf == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a LinearLayout fails only after
      // every lookup, nested ones included, has passed.
      return new DialogShareOptionsBinding((LinearLayout) rootView, binding_layoutImage, binding_layoutPdf, btnClose, tvPdf, tvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
