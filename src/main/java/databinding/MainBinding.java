/*
 * Wraps an inflated activity_main_v2 view tree, giving its ConstraintLayout root and twenty-one
 * child views as final fields, from ad and content frames to floating buttons, a search box and a
 * bottom navigation bar. The inflate overloads create the tree and pass it to bind, the only place
 * a binding is constructed. bind finds each child by id once, in the order the fields are
 * declared. On the first miss it throws a NullPointerException carrying that id's resource name,
 * and afterwards callers read the fields directly with no further lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of activity_main_v2, looked up once in bind.
 */
public final class MainBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so the root is reached only through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  /**
   * Held as plain View, like header, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout llTabActionV2;

  @NonNull
  public final ImageView imgSmart;

  @NonNull
  public final ImageView imgIdCard;

  @NonNull
  public final ImageView imgToText;

  @NonNull
  public final ImageView imgImport;

  @NonNull
  public final FloatingActionButton floatingCreate;

  @NonNull
  public final FloatingActionButton fab1;

  /**
   * Declared between fab1 and fab2 and looked up in that same position, so a missing rlIntro is
   * reported before fab2 or fab3 is checked.
   */
  @NonNull
  public final FrameLayout rlIntro;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final FloatingActionButton fab3;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final View header;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView titleToolbar;

  @NonNull
  public final TextView tvCreateTitle;

  @NonNull
  public final TextView tvCreateDesc;

  @NonNull
  public final FrameLayout flMain;

  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frAds, @NonNull View viewLine, @NonNull LinearLayout llTabActionV2, @NonNull ImageView imgSmart, @NonNull ImageView imgIdCard, @NonNull ImageView imgToText, @NonNull ImageView imgImport, @NonNull FloatingActionButton floatingCreate, @NonNull FloatingActionButton fab1, @NonNull FrameLayout rlIntro, @NonNull FloatingActionButton fab2, @NonNull FloatingActionButton fab3, @NonNull EditText edtSearch, @NonNull ImageView imgCrown, @NonNull View header, @NonNull BottomNavigationView bottomNavigation, @NonNull LinearLayout llVersion, @NonNull TextView titleToolbar, @NonNull TextView tvCreateTitle, @NonNull TextView tvCreateDesc, @NonNull FrameLayout flMain) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.viewLine = viewLine;
    this.llTabActionV2 = llTabActionV2;
    this.imgSmart = imgSmart;
    this.imgIdCard = imgIdCard;
    this.imgToText = imgToText;
    this.imgImport = imgImport;
    this.floatingCreate = floatingCreate;
    this.fab1 = fab1;
    this.rlIntro = rlIntro;
    this.fab2 = fab2;
    this.fab3 = fab3;
    this.edtSearch = edtSearch;
    this.imgCrown = imgCrown;
    this.header = header;
    this.bottomNavigation = bottomNavigation;
    this.llVersion = llVersion;
    this.titleToolbar = titleToolbar;
    this.tvCreateTitle = tvCreateTitle;
    this.tvCreateDesc = tvCreateDesc;
    this.flMain = flMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone tree: null parent and no attaching, for a caller that places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only supplies layout params; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break id names exactly the view that
    // failed. Example: if the first fourteen views are found and header is not, the block ends
    // with id equal to R.id.header, and bottomNavigation onward are never searched.
    missingId: {
      id = R.id.frAds;
      // findChildViewById returns the view typed to the local's declared type, so a view of
      // another class under this id fails with ClassCastException here rather than at the null
      // check.
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.llTabActionV2;
      LinearLayout llTabActionV2 = ViewBindings.findChildViewById(rootView, id);
      if (llTabActionV2 == null) {
        break missingId;
      }

      id = R.id.imgSmart;
      ImageView imgSmart = ViewBindings.findChildViewById(rootView, id);
      if (imgSmart == null) {
        break missingId;
      }

      id = R.id.imgIdCard;
      ImageView imgIdCard = ViewBindings.findChildViewById(rootView, id);
      if (imgIdCard == null) {
        break missingId;
      }

      id = R.id.imgToText;
      ImageView imgToText = ViewBindings.findChildViewById(rootView, id);
      if (imgToText == null) {
        break missingId;
      }

      id = R.id.imgImport;
      ImageView imgImport = ViewBindings.findChildViewById(rootView, id);
      if (imgImport == null) {
        break missingId;
      }

      id = R.id.floatingCreate;
      FloatingActionButton floatingCreate = ViewBindings.findChildViewById(rootView, id);
      if (floatingCreate == null) {
        break missingId;
      }

      id = R.id.fab1;
      FloatingActionButton fab1 = ViewBindings.findChildViewById(rootView, id);
      if (fab1 == null) {
        break missingId;
      }

      id = R.id.rlIntro;
      FrameLayout rlIntro = ViewBindings.findChildViewById(rootView, id);
      if (rlIntro == null) {
        break missingId;
      }

      id = R.id.fab2;
      FloatingActionButton fab2 = ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.fab3;
      FloatingActionButton fab3 = ViewBindings.findChildViewById(rootView, id);
      if (fab3 == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgCrown;
      ImageView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.llVersion;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.titleToolbar;
      TextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.tvCreateTitle;
      TextView tvCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateDesc;
      TextView tvCreateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDesc == null) {
        break missingId;
      }

      id = R.id.flMain;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup, so a root that is not a
      // ConstraintLayout fails with ClassCastException even though all children were found.
      return new MainBinding((ConstraintLayout) rootView, frAds, viewLine, llTabActionV2, imgSmart, imgIdCard, imgToText, imgImport, floatingCreate, fab1, rlIntro, fab2, fab3, edtSearch, imgCrown, header, bottomNavigation, llVersion, titleToolbar, tvCreateTitle, tvCreateDesc, flMain);
    }
    // Runs only after a break, never after the return above; getResourceName gives the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of inflate or bind need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
