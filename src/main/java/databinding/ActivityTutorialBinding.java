/*
 * Wraps the tutorial screen's view tree in an object whose public final fields point at its named
 * child views. The tree is either inflated here or passed in. Both inflate overloads end in bind.
 * bind looks up each of twenty-two child ids in a fixed order, wraps the included tutorial layout
 * in its own binding, and only then calls the private constructor. No instance exists unless every
 * lookup succeeded, so callers can use every field without null checks. The object holds no state
 * besides these references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of activity_tutorial, looked up once in bind.
 */
public final class ActivityTutorialBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the passed view to ConstraintLayout,
   * so a root of another type fails with ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout includeAdBanner;

  @NonNull
  public final FrameLayout rlAds;

  /**
   * The three page dots and btnNext are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View dotPage1;

  @NonNull
  public final View btnNext;

  /**
   * This is not a view but a second binding over the included tutorial layout. Its children are
   * reached through this object's fields, not through fields of this class.
   */
  @NonNull
  public final LayoutTutorialBinding layoutTutorial;

  @NonNull
  public final FrameLayout layoutAdNative;

  @NonNull
  public final FrameLayout layoutAdNative1;

  @NonNull
  public final FrameLayout layoutAdNative2;

  @NonNull
  public final ImageView imgPage1;

  @NonNull
  public final ImageView imgPage2;

  @NonNull
  public final TextView tvTitlePage1;

  @NonNull
  public final TextView tvTitlePage2;

  @NonNull
  public final TextView tvDescPage1;

  @NonNull
  public final LinearLayout layoutDescPage1;

  @NonNull
  public final TextView tvDescPage2;

  @NonNull
  public final LinearLayout layoutDescPage2;

  @NonNull
  public final View dotPage2;

  @NonNull
  public final ImageView imgPage3;

  @NonNull
  public final TextView tvTitlePage3;

  @NonNull
  public final TextView tvDescPage3;

  @NonNull
  public final LinearLayout layoutDescPage3;

  @NonNull
  public final View dotPage3;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees that none
   * of the arguments is null.
   */
  private ActivityTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout includeAdBanner, @NonNull FrameLayout rlAds, @NonNull View dotPage1, @NonNull View btnNext, @NonNull LayoutTutorialBinding layoutTutorial, @NonNull FrameLayout layoutAdNative, @NonNull FrameLayout layoutAdNative1, @NonNull FrameLayout layoutAdNative2, @NonNull ImageView imgPage1, @NonNull ImageView imgPage2, @NonNull TextView tvTitlePage1, @NonNull TextView tvTitlePage2, @NonNull TextView tvDescPage1, @NonNull LinearLayout layoutDescPage1, @NonNull TextView tvDescPage2, @NonNull LinearLayout layoutDescPage2, @NonNull View dotPage2, @NonNull ImageView imgPage3, @NonNull TextView tvTitlePage3, @NonNull TextView tvDescPage3, @NonNull LinearLayout layoutDescPage3, @NonNull View dotPage3) {
    this.rootView = rootView;
    this.includeAdBanner = includeAdBanner;
    this.rlAds = rlAds;
    this.dotPage1 = dotPage1;
    this.btnNext = btnNext;
    this.layoutTutorial = layoutTutorial;
    this.layoutAdNative = layoutAdNative;
    this.layoutAdNative1 = layoutAdNative1;
    this.layoutAdNative2 = layoutAdNative2;
    this.imgPage1 = imgPage1;
    this.imgPage2 = imgPage2;
    this.tvTitlePage1 = tvTitlePage1;
    this.tvTitlePage2 = tvTitlePage2;
    this.tvDescPage1 = tvDescPage1;
    this.layoutDescPage1 = layoutDescPage1;
    this.tvDescPage2 = tvDescPage2;
    this.layoutDescPage2 = layoutDescPage2;
    this.dotPage2 = dotPage2;
    this.imgPage3 = imgPage3;
    this.tvTitlePage3 = tvTitlePage3;
    this.tvDescPage3 = tvDescPage3;
    this.layoutDescPage3 = layoutDescPage3;
    this.dotPage3 = dotPage3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of its type. Attaching is
    // done separately below. With attachToParent true the parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check the ids; bind does, so a layout lacking one fails here.
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a check fails the block is left with id still
    // set to that view, which the error path then names.
    int id;
    // Each failed check breaks out of this labeled block, skipping the constructor and falling
    // through to the exception below. Only a run in which every lookup succeeds reaches the
    // return.
    missingId: {
      id = R.id.includeAdBanner;
      // findChildViewById searches below rootView, so the root itself never matches. The result is
      // cast to the declared type, so a view of another class with this id gives
      // ClassCastException.
      FrameLayout includeAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeAdBanner == null) {
        break missingId;
      }

      id = R.id.rlAds;
      FrameLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      id = R.id.dotPage1;
      View dotPage1 = ViewBindings.findChildViewById(rootView, id);
      if (dotPage1 == null) {
        break missingId;
      }

      id = R.id.btnNext;
      View btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layoutTutorial;
      View layoutTutorial = ViewBindings.findChildViewById(rootView, id);
      if (layoutTutorial == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, so its own bind runs before the
      // remaining lookups of this method.
      LayoutTutorialBinding binding_layoutTutorial = LayoutTutorialBinding.bind(layoutTutorial);

      id = R.id.layoutAdNative;
      FrameLayout layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }

      id = R.id.layoutAdNative1;
      FrameLayout layoutAdNative1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative1 == null) {
        break missingId;
      }

      id = R.id.layoutAdNative2;
      FrameLayout layoutAdNative2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative2 == null) {
        break missingId;
      }

      id = R.id.imgPage1;
      ImageView imgPage1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPage1 == null) {
        break missingId;
      }

      id = R.id.imgPage2;
      ImageView imgPage2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPage2 == null) {
        break missingId;
      }

      id = R.id.tvTitlePage1;
      TextView tvTitlePage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePage1 == null) {
        break missingId;
      }

      id = R.id.tvTitlePage2;
      TextView tvTitlePage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePage2 == null) {
        break missingId;
      }

      id = R.id.tvDescPage1;
      TextView tvDescPage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPage1 == null) {
        break missingId;
      }

      id = R.id.layoutDescPage1;
      LinearLayout layoutDescPage1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescPage1 == null) {
        break missingId;
      }

      id = R.id.tvDescPage2;
      TextView tvDescPage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPage2 == null) {
        break missingId;
      }

      id = R.id.layoutDescPage2;
      LinearLayout layoutDescPage2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescPage2 == null) {
        break missingId;
      }

      id = R.id.dotPage2;
      View dotPage2 = ViewBindings.findChildViewById(rootView, id);
      if (dotPage2 == null) {
        break missingId;
      }

      id = R.id.imgPage3;
      ImageView imgPage3 = ViewBindings.findChildViewById(rootView, id);
      if (imgPage3 == null) {
        break missingId;
      }

      id = R.id.tvTitlePage3;
      TextView tvTitlePage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePage3 == null) {
        break missingId;
      }

      id = R.id.tvDescPage3;
      TextView tvDescPage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPage3 == null) {
        break missingId;
      }

      id = R.id.layoutDescPage3;
      LinearLayout layoutDescPage3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescPage3 == null) {
        break missingId;
      }

      id = R.id.dotPage3;
      View dotPage3 = ViewBindings.findChildViewById(rootView, id);
      if (dotPage3 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The argument order must follow
      // the constructor's parameter order, since many share a type and a swap would still compile.
      return new ActivityTutorialBinding((ConstraintLayout) rootView, includeAdBanner, rlAds, dotPage1, btnNext, binding_layoutTutorial, layoutAdNative, layoutAdNative1, layoutAdNative2, imgPage1, imgPage2, tvTitlePage1, tvTitlePage2, tvDescPage1, layoutDescPage1, tvDescPage2, layoutDescPage2, dotPage2, imgPage3, tvTitlePage3, tvDescPage3, layoutDescPage3, dotPage3);
    }
    // Converts the failed int id into its full resource name. For example, if rlAds is absent, the
    // includeAdBanner check passes and the second check breaks with id equal to R.id.rlAds, so the
    // message ends in id/rlAds.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
