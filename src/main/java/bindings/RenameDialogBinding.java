/*
 * Gives typed access to the rename dialog's name field, cancel and OK buttons, and clear control.
 * inflate never attaches during inflation, adds the root to the parent when asked, then calls
 * bind. bind looks up the four views in a fixed order and builds the holder only if all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package bindings;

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
 * Holds typed references to the views of dialog_rename (name field, clear, cancel and OK, by the ids
 * the other rename dialogs of the app find them), looked up once in bind.
 */
public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * Typed as a plain View, so whatever widget carries imageDelete fits without a cast.
   */
  @NonNull
  public final View btnClear;

  private RenameDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText edtName, @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull View btnClear) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnClear = btnClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the dialog root; true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, in the order userInputDialog, tvCancel, tvOK, imageDelete. If,
    // for example, tvOK and imageDelete are both absent, the message names tvOK, because the
    // search stops at the first failure.
    int id;
    missingId: {
      id = R.id.userInputDialog;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imageDelete;
      View btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new RenameDialogBinding((LinearLayout) rootView, edtName, btnCancel, btnOk, btnClear);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
