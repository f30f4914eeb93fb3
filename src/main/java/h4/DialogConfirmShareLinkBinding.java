/*
 * Binds the dialog_confirm_share_link layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. bind finds btnClose, btnCancel, btnConfirm, cbNotShowAgain and tvPolicy by id
 * in that order and throws naming the first one absent; getRoot then hands back the LinearLayout.
 */
package h4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of dialog_confirm_share_link, looked up once in bind.
 */
public final class DialogConfirmShareLinkBinding implements ViewBinding {
  /**
   * A LinearLayout here, so getRoot returns a LinearLayout and bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * A CheckBox, so its checked state can be read directly from this field.
   */
  @NonNull
  public final CheckBox cbNotShowAgain;

  @NonNull
  public final TextView tvPolicy;

  private DialogConfirmShareLinkBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull CheckBox cbNotShowAgain, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cbNotShowAgain = cbNotShowAgain;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_confirm_share_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmShareLinkBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view not found, e.g.
    // R.id.cbNotShowAgain after the three buttons were found.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cbNotShowAgain;
      CheckBox cbNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbNotShowAgain == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new DialogConfirmShareLinkBinding((LinearLayout) rootView, btnClose, btnCancel, btnConfirm, cbNotShowAgain, tvPolicy);
    }
    // getResourceName turns the failed id into readable package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
