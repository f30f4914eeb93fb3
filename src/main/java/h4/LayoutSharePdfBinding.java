/*
 * Gives typed access to the PDF share panel: a ConstraintLayout with the btnShareLink TextView,
 * the rvPage RecyclerView and the tvSharePdf TextView. DialogShareOptionsBinding.bind builds one
 * from the panel it finds, after the image panel has been bound.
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
 * Holds typed references to the views of layout_share_pdf, looked up once in bind.
 */
public final class LayoutSharePdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlContainer;

  @NonNull
  public final TextView btnShareLink;

  @NonNull
  public final RecyclerView rvPage;

  @NonNull
  public final TextView tvSharePdf;

  private LayoutSharePdfBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctlContainer, @NonNull TextView btnShareLink, @NonNull RecyclerView rvPage, @NonNull TextView tvSharePdf) {
    this.rootView = rootView;
    this.ctlContainer = ctlContainer;
    this.btnShareLink = btnShareLink;
    this.rvPage = rvPage;
    this.tvSharePdf = tvSharePdf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back for bind. Attaching is left to
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePdfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ctlContainer is the root view cast, so it and getRoot() are one object. A root that is not
      // a ConstraintLayout throws ClassCastException here, before any id is checked.
      ConstraintLayout ctlContainer = (ConstraintLayout) rootView;

      // Lookups run in the order button, list, label. The first one not found leaves its id in id
      // and ends the block, so the message names it.
      id = R.id.btnShareLink;
      TextView btnShareLink = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLink == null) {
        break missingId;
      }

      id = R.id.rvPage;
      RecyclerView rvPage = ViewBindings.findChildViewById(rootView, id);
      if (rvPage == null) {
        break missingId;
      }

      id = R.id.tvSharePdf;
      TextView tvSharePdf = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePdf == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same view, so it cannot fail once ctlContainer
      // was set.
      return new LayoutSharePdfBinding((ConstraintLayout) rootView, ctlContainer, btnShareLink, rvPage, tvSharePdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
