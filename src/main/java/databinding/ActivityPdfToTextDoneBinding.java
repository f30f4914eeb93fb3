/*
 * Binds activity_pdf_to_text_done: a back image, title and file-name texts, a recycler view, and
 * save-as and finish buttons. Both inflate overloads converge on bind, which resolves the six
 * views one after another and either returns a complete binding or throws naming the first absent
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of activity_pdf_to_text_done, looked up once in bind.
 */
public final class ActivityPdfToTextDoneBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot returns it with that narrower type than
   * ViewBinding's View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveAsButton;

  @NonNull
  public final TextView finishButton;

  private ActivityPdfToTextDoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull TextView fileNameText, @NonNull RecyclerView recyclerView, @NonNull TextView saveAsButton, @NonNull TextView finishButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.fileNameText = fileNameText;
    this.recyclerView = recyclerView;
    this.saveAsButton = saveAsButton;
    this.finishButton = finishButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfToTextDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attachment, so the root is created without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfToTextDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf_to_text_done, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfToTextDoneBinding bind(@NonNull View rootView) {
    // Records the id being searched; the labeled block uses break instead of early returns so a
    // single throw site reports any of the six.
    int id;
    missingId: {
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

      // The recycler view is checked after the three header views, so with several missing, the
      // earliest in this sequence is the one reported.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveAsButton;
      TextView saveAsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAsButton == null) {
        break missingId;
      }

      id = R.id.finishButton;
      TextView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      return new ActivityPdfToTextDoneBinding((ConstraintLayout) rootView, backButton, titleText, fileNameText, recyclerView, saveAsButton, finishButton);
    }
    // Example: a layout lacking saveAsButton leaves id at R.id.saveAsButton, and getResourceName
    // gives its full package:id/saveAsButton name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
