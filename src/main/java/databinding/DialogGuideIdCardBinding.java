/*
 * Turns the dialog_guide_id_card layout into one object with a typed field for each required view,
 * either by inflating the layout or by binding to a view tree that already exists. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and stops at the first
 * one that is absent. A binding is only built when every required view is present, so callers can
 * read the fields without null checks.
 */
package databinding;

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
 * Holds typed references to the views of dialog_guide_id_card, looked up once in bind.
 */
public final class DialogGuideIdCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final TextView btnGotIt;

  private DialogGuideIdCardBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle, @NonNull TextView txtContent, @NonNull ImageView imgGuide, @NonNull TextView btnGotIt) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.txtContent = txtContent;
    this.imgGuide = imgGuide;
    this.btnGotIt = btnGotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so there is no parent to turn the root's layout_* attributes into
   * LayoutParams, and the view stays detached.
   */
  @NonNull
  public static DialogGuideIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build fitting LayoutParams; attaching is left to the explicit
    // addView below, so attachToParent true with a null parent fails with a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.dialog_guide_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideIdCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the shared error path, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.imgGuide;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      id = R.id.btnGotIt;
      TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      return new DialogGuideIdCardBinding((LinearLayout) rootView, txtTitle, txtContent, imgGuide, btnGotIt);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/txtTitle,
    // which becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
