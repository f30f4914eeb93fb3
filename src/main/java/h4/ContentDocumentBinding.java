/*
 * Binds the content_document layout: three floating action buttons, a RecyclerView and a
 * CustomToolbar, looked up by id in bind and kept in final fields. ActivityDocumentBinding.bind
 * calls bind here on its content view, so a view missing from this layout fails the whole
 * activity_document binding with this layout's id. inflate is the path for using the layout on its
 * own.
 */
package h4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.views.CustomToolbar;

/**
 * Holds typed references to the views of content_document, looked up once in bind.
 */
public final class ContentDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fabMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton scanFab;

  /**
   * Typed as the app's CustomToolbar; the view with id toolbar must be that class or a subclass.
   */
  @NonNull
  public final CustomToolbar toolbar;

  private ContentDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab, @NonNull FloatingActionButton fabMenu, @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton scanFab, @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabMenu = fabMenu;
    this.recyclerView = recyclerView;
    this.scanFab = scanFab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; it is added to parent below only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fab, fabMenu, recyclerView, scanFab, toolbar; the first null stops them with id
    // left on that view.
    missingId: {
      id = R.id.fab;
      // Assigned as FloatingActionButton: a found view of another class throws ClassCastException
      // instead of the missing-view error.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FloatingActionButton fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scanFab;
      FloatingActionButton scanFab = ViewBindings.findChildViewById(rootView, id);
      if (scanFab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ContentDocumentBinding((ConstraintLayout) rootView, fab, fabMenu, recyclerView, scanFab, toolbar);
    }
    // For a missing scanFab, the message ends with its resource name in package:id/scanFab form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
