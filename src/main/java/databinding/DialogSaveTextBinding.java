/*
 * Wraps the dialog_save_text layout (a title, a file name input, and cancel and confirm texts) in
 * one object of typed references. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing root to bind. Both routes run the same lookups in the order title,
 * cancel, confirm, input. If any lookup fails, no binding is returned and a NullPointerException
 * names the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of dialog_save_text, looked up once in bind.
 */
public final class DialogSaveTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Declared as EditText, so the view found under fileNameInput must be an EditText or a subclass
   * of it; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText fileNameInput;

  private DialogSaveTextBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull EditText fileNameInput) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.fileNameInput = fileNameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_save_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a break the error path reports exactly the view
    // that was missing; with both cancelButton and fileNameInput absent, cancelButton is reported
    // because it is checked first.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.fileNameInput;
      EditText fileNameInput = ViewBindings.findChildViewById(rootView, id);
      if (fileNameInput == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding a view tree whose top view is another
      // type throws ClassCastException instead of the missing-view error.
      return new DialogSaveTextBinding((LinearLayout) rootView, titleText, cancelButton, confirmButton, fileNameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
