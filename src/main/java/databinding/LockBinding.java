/*
 * Wraps an inflated lock_reminder view tree, exposing its root and seven child views as final
 * fields. inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind
 * resolves ids in field order and throws a NullPointerException naming the first one missing, so
 * every child field of a returned binding is non-null. The root must be a ConstraintLayout, which
 * the cast checks only after all lookups succeed.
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
 * Holds typed references to the views of lock_reminder, looked up once in bind.
 */
public final class LockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  /**
   * An ImageView, unlike the other six children, which are all TextViews, unlockButton included.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView unlockButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView elapsedText;

  /**
   * Private, so the only way to a LockBinding is bind, which calls this after every child was
   * found.
   */
  private LockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView contentText, @NonNull ImageView closeButton, @NonNull TextView unlockButton, @NonNull TextView dateText, @NonNull TextView timeText, @NonNull TextView elapsedText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.closeButton = closeButton;
    this.unlockButton = unlockButton;
    this.dateText = dateText;
    this.timeText = timeText;
    this.elapsedText = elapsedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true: the inflater only borrows
    // parent for layout params, and the addView below does the attaching, so a true flag with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.lock_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.unlockButton;
      TextView unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.elapsedText;
      TextView elapsedText = ViewBindings.findChildViewById(rootView, id);
      if (elapsedText == null) {
        break missingId;
      }

      return new LockBinding((ConstraintLayout) rootView, titleText, contentText, closeButton, unlockButton, dateText, timeText, elapsedText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
