/*
 * Binds the activity_document layout: inflate builds the view tree and passes it to bind, which
 * finds the nested content layout and the frAds frame and keeps them in final fields. bind stops
 * at the first view it cannot find and throws with that view's id, so a caller gets either a full
 * binding or an exception.
 */
package h4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of activity_document, looked up once in bind.
 */
public final class ActivityDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentDocumentBinding content;

  @NonNull
  public final FrameLayout frAds;

  private ActivityDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull ContentDocumentBinding content, @NonNull FrameLayout frAds) {
    this.rootView = rootView;
    this.content = content;
    this.frAds = frAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent here only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // A view missing inside content throws from ContentDocumentBinding.bind with that inner id,
      // before frAds is checked.
      ContentDocumentBinding binding_content = ContentDocumentBinding.bind(content);

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      return new ActivityDocumentBinding((ConstraintLayout) rootView, binding_content, frAds);
    }
    // id still holds the lookup that failed, e.g. R.id.frAds, so the message ends with its name in
    // package:id/frAds form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
