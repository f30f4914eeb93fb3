/*
 * Wraps an inflated layout_tutorial view tree, exposing its root and six child views as final
 * fields. The inflate overloads build the tree under an optional parent and pass it to bind, which
 * looks each id up once in a fixed order. The first id not found ends the search and is reported
 * by name in a NullPointerException. The root is cast to ConstraintLayout only after every lookup
 * succeeds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of layout_tutorial, looked up once in bind.
 */
public final class LayoutTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, as are btnSettings and btnSkip, so only View methods such as
   * setOnClickListener are reachable without a cast.
   */
  @NonNull
  public final View btnPurchase;

  @NonNull
  public final View btnSettings;

  @NonNull
  public final View btnSkip;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvFeature;

  @NonNull
  public final ViewPager viewPager;

  private LayoutTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull View btnPurchase, @NonNull View btnSettings, @NonNull View btnSkip, @NonNull TabLayout tabLayout, @NonNull TextView tvFeature, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.btnSettings = btnSettings;
    this.btnSkip = btnSkip;
    this.tabLayout = tabLayout;
    this.tvFeature = tvFeature;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried.
    // Example: if btnPurchase, btnSettings and btnSkip are found but tabLayout is not, id is
    // R.id.tabLayout when the block ends, and tvFeature and viewPager are never looked up.
    missingId: {
      id = R.id.btnPurchase;
      View btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      View btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      View btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvFeature;
      TextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutTutorialBinding((ConstraintLayout) rootView, btnPurchase, btnSettings, btnSkip, tabLayout, tvFeature, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
