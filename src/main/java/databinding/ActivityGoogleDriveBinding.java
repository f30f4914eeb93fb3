/*
 * Inflates or wraps the Drive file screen layout and returns one object holding its file list,
 * progress bar, error panel, account texts, search controls and toolbar. Both inflate overloads
 * end in bind, which looks up the views one id at a time in a fixed order and throws on the first
 * one absent. Every field of a returned binding is therefore non-null. The error panel is exposed
 * as its own nested binding rather than as a bare view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of activity_google_drive, looked up once in bind.
 */
public final class ActivityGoogleDriveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvListFile;

  @NonNull
  public final ProgressBar progressLoadFile;

  /**
   * This is the binding of the included error layout, built in bind from the view found under
   * includeError. The panel's own views are reached through this binding.
   */
  @NonNull
  public final LayoutErrorBinding includeError;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final ImageView btnCloseSearch;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ConstraintLayout constraintLayoutToolbar;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view.
   */
  private ActivityGoogleDriveBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvListFile, @NonNull ProgressBar progressLoadFile, @NonNull LayoutErrorBinding includeError, @NonNull TextView txtEmail, @NonNull TextView txtName, @NonNull ImageView btnSearch, @NonNull LinearLayout layoutAccount, @NonNull ImageView btnBack, @NonNull TextView btnSignIn, @NonNull ImageView btnCloseSearch, @NonNull EditText edtSearch, @NonNull ConstraintLayout constraintLayoutToolbar, @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.rvListFile = rvListFile;
    this.progressLoadFile = progressLoadFile;
    this.includeError = includeError;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.btnSearch = btnSearch;
    this.layoutAccount = layoutAccount;
    this.btnBack = btnBack;
    this.btnSignIn = btnSignIn;
    this.btnCloseSearch = btnCloseSearch;
    this.edtSearch = edtSearch;
    this.constraintLayoutToolbar = constraintLayoutToolbar;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the layout's own root. When
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_google_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleDriveBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id left at the view being sought, so the
    // code after the block reports that view. For example, if only edtSearch is absent, every
    // earlier lookup passes and the message names edtSearch.
    missingId: {
      id = R.id.rvListFile;
      // Lookups search under rootView, so each of these ids must sit inside the inflated layout.
      RecyclerView rvListFile = ViewBindings.findChildViewById(rootView, id);
      if (rvListFile == null) {
        break missingId;
      }

      id = R.id.progressLoadFile;
      ProgressBar progressLoadFile = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadFile == null) {
        break missingId;
      }

      id = R.id.includeError;
      View includeError = ViewBindings.findChildViewById(rootView, id);
      if (includeError == null) {
        break missingId;
      }
      // The nested binding is built right after its null check, before the remaining lookups run.
      // If it throws, bind stops before txtEmail is looked up.
      LayoutErrorBinding binding_includeError = LayoutErrorBinding.bind(includeError);

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.layoutAccount;
      LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnCloseSearch;
      ImageView btnCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSearch == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.constraintLayoutToolbar;
      ConstraintLayout constraintLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutToolbar == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new ActivityGoogleDriveBinding((ConstraintLayout) rootView, rvListFile, progressLoadFile, binding_includeError, txtEmail, txtName, btnSearch, layoutAccount, btnBack, btnSignIn, btnCloseSearch, edtSearch, constraintLayoutToolbar, llSearch);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/name, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
