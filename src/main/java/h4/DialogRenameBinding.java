/*
 * Gives typed access to the rename dialog's layout: an EditText for the name, cancel and save
 * TextViews, and btnClear kept as a plain View. inflate builds the tree, and bind must find all
 * four views, in that order, before a binding can be made; the private constructor allows no other
 * path.
 */
package h4;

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
 * Holds typed references to the views of dialog_rename_document, looked up once in bind.
 */
public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final View btnClear;

  private DialogRenameBinding(@NonNull LinearLayout rootView, @NonNull EditText edtName, @NonNull TextView btnCancel, @NonNull TextView btnSave, @NonNull View btnClear) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.btnClear = btnClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the inflated root rather than parent. Attaching is
    // done by addView only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_rename_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for a chain of early exits: each failed lookup breaks out with
    // id still holding that view's id, so the exception names the first one missing. For example,
    // it names btnSave when edtName and btnCancel were found.
    missingId: {
      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnClear;
      View btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      return new DialogRenameBinding((LinearLayout) rootView, edtName, btnCancel, btnSave, btnClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
