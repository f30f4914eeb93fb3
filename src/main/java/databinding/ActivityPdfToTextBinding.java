/*
 * Binds activity_pdf_to_text, exposing a back image, four text views and a convert button as
 * fields. Callers either inflate the layout here or pass an already inflated root to bind, which
 * resolves all six views in a fixed order and throws on the first one it cannot find, so a
 * returned binding never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of activity_pdf_to_text, looked up once in bind.
 */
public final class ActivityPdfToTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView optionsText;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final TextView convertButton;

  private ActivityPdfToTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull TextView fileNameText, @NonNull TextView optionsText, @NonNull TextView pageCountText, @NonNull TextView convertButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.fileNameText = fileNameText;
    this.optionsText = optionsText;
    this.pageCountText = pageCountText;
    this.convertButton = convertButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfToTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment, if requested, is an explicit addView on parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_pdf_to_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfToTextBinding bind(@NonNull View rootView) {
    // Left unassigned until the first lookup; every path to the throw below passes through at
    // least one assignment, so it is always set there.
    int id;
    missingId: {
      // Lookups run in this order and the first absent view stops the rest, so each call reports
      // at most one missing id.
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fileNameText;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.optionsText;
      TextView optionsText = ViewBindings.findChildViewById(rootView, id);
      if (optionsText == null) {
        break missingId;
      }

      id = R.id.pageCountText;
      TextView pageCountText = ViewBindings.findChildViewById(rootView, id);
      if (pageCountText == null) {
        break missingId;
      }

      id = R.id.convertButton;
      TextView convertButton = ViewBindings.findChildViewById(rootView, id);
      if (convertButton == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityPdfToTextBinding((ConstraintLayout) rootView, backButton, titleText, fileNameText, optionsText, pageCountText, convertButton);
    }
    // Example: if pageCountText is missing, the four earlier lookups succeed, id is
    // R.id.pageCountText, and the message names that id; convertButton is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
