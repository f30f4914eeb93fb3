/*
 * Binds the text-result layout: an EditText, a CustomToolbar, select-all and copy controls, and
 * two FrameLayouts for ads. bind resolves six child ids in order and throws a NullPointerException
 * naming the first one missing. The rootLayout field is not looked up: it is the root itself, so
 * it and getRoot return the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar;

/**
 * Holds typed references to the views of activity_text_result, looked up once in bind.
 */
public final class ActivityTextResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * textEditor is typed EditText, so a view with that id of another type throws ClassCastException
   * in bind.
   */
  @NonNull
  public final EditText textEditor;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final View selectAllButton;

  @NonNull
  public final View copyButton;

  /**
   * includeAdBanner and adContainer are separate ids and both are required. If either is missing,
   * bind stops.
   */
  @NonNull
  public final FrameLayout includeAdBanner;

  @NonNull
  public final FrameLayout adContainer;

  private ActivityTextResultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull EditText textEditor, @NonNull CustomToolbar toolbar, @NonNull View selectAllButton, @NonNull View copyButton, @NonNull FrameLayout includeAdBanner, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.textEditor = textEditor;
    this.toolbar = toolbar;
    this.selectAllButton = selectAllButton;
    this.copyButton = copyButton;
    this.includeAdBanner = includeAdBanner;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout itself for bind, not the parent.
    View root = inflater.inflate(R.layout.activity_text_result, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, with id already holding the id that failed.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException before any child id is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textEditor;
      EditText textEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEditor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.selectAllButton;
      View selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.copyButton;
      View copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.includeAdBanner;
      FrameLayout includeAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeAdBanner == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // rootView is cast again here. Both casts give the same object, which rootLayout also holds.
      return new ActivityTextResultBinding((ConstraintLayout) rootView, rootLayout, textEditor, toolbar, selectAllButton, copyButton, includeAdBanner, adContainer);
    }
    // For example, a missing copyButton gives a message ending in id/copyButton, since id is set
    // just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
