/*
 * Binds activity_pdf_to_text_result with a name text, title text, open and share buttons, and a
 * back image. bind searches for the five views in declaration order, and only a fully resolved set
 * produces a binding; the first unresolved id becomes the exception message.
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
 * Holds typed references to the views of activity_pdf_to_text_result, looked up once in bind.
 */
public final class ActivityPdfToTextResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, only cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView openDocButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final ImageView backButton;

  private ActivityPdfToTextResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText, @NonNull TextView titleText, @NonNull TextView openDocButton, @NonNull TextView shareButton, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.titleText = titleText;
    this.openDocButton = openDocButton;
    this.shareButton = shareButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfToTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfToTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_pdf_to_text_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfToTextResultBinding bind(@NonNull View rootView) {
    // Updated before each search so the throw below can name the view whose absence broke out of
    // the block.
    int id;
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.openDocButton;
      TextView openDocButton = ViewBindings.findChildViewById(rootView, id);
      if (openDocButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // backButton is checked last, so a layout missing both nameText and backButton reports
      // nameText.
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException instead of
      // the missing-id error.
      return new ActivityPdfToTextResultBinding((ConstraintLayout) rootView, nameText, titleText, openDocButton, shareButton, backButton);
    }
    // Example: if only shareButton is absent, id equals R.id.shareButton and the exception message
    // is the fixed prefix followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
