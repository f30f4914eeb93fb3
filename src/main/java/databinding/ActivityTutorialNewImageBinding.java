/*
 * Binds the tutorial variant built around a ViewPager2 and a TabLayout, plus three included
 * shimmer placeholders and several FrameLayout containers. inflate creates the tree and hands it
 * to bind. bind checks twelve ids one after another, wrapping each included shimmer layout in its
 * own binding class as it goes, and builds the object only if all are present. The first absent id
 * stops the lookups and is reported by name in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.databinding.ShimmerNativeNoMediaBinding;
import com.zenbenix.simplescan.scanpdf.databinding.ShimmerNativeNoMediaCtaTopBinding;
import com.zenbenix.simplescan.scanpdf.databinding.ShimmerNativeWithBigMediaBinding;

/**
 * Holds typed references to the views of activity_tutorial_new_image, looked up once in bind.
 */
public final class ActivityTutorialNewImageBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout without a check, so the layout's top element must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout includeAdBanner;

  @NonNull
  public final FrameLayout rlAds;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View btnNext;

  @NonNull
  public final FrameLayout layoutAdNative;

  @NonNull
  public final FrameLayout layoutAdNative1;

  @NonNull
  public final FrameLayout layoutAdNative2;

  /**
   * Each of the three include fields is a binding of a different shimmer layout rather than a
   * view, so its views are reached through that binding.
   */
  @NonNull
  public final ShimmerNativeNoMediaBinding includeNative;

  @NonNull
  public final ShimmerNativeNoMediaCtaTopBinding includeNative1;

  @NonNull
  public final ShimmerNativeWithBigMediaBinding includeNative2;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Private, so every instance comes from bind and all thirteen references are non-null.
   */
  private ActivityTutorialNewImageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout includeAdBanner, @NonNull FrameLayout rlAds, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout, @NonNull View btnNext, @NonNull FrameLayout layoutAdNative, @NonNull FrameLayout layoutAdNative1, @NonNull FrameLayout layoutAdNative2, @NonNull ShimmerNativeNoMediaBinding includeNative, @NonNull ShimmerNativeNoMediaCtaTopBinding includeNative1, @NonNull ShimmerNativeWithBigMediaBinding includeNative2, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.includeAdBanner = includeAdBanner;
    this.rlAds = rlAds;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.btnNext = btnNext;
    this.layoutAdNative = layoutAdNative;
    this.layoutAdNative1 = layoutAdNative1;
    this.layoutAdNative2 = layoutAdNative2;
    this.includeNative = includeNative;
    this.includeNative1 = includeNative1;
    this.includeNative2 = includeNative2;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialNewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialNewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tutorial_new_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialNewImageBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value of the check that failed, because each break leaves the block before id
    // is reassigned.
    missingId: {
      id = R.id.includeAdBanner;
      FrameLayout includeAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeAdBanner == null) {
        break missingId;
      }

      id = R.id.rlAds;
      FrameLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.btnNext;
      View btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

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

      id = R.id.includeNative;
      // The include is found as a plain View and wrapped immediately, so the shimmer binding's own
      // lookups run before bannerContainer is searched.
      View includeNative = ViewBindings.findChildViewById(rootView, id);
      if (includeNative == null) {
        break missingId;
      }
      ShimmerNativeNoMediaBinding binding_includeNative = ShimmerNativeNoMediaBinding.bind(includeNative);

      id = R.id.includeNative1;
      View includeNative1 = ViewBindings.findChildViewById(rootView, id);
      if (includeNative1 == null) {
        break missingId;
      }
      ShimmerNativeNoMediaCtaTopBinding binding_includeNative1 = ShimmerNativeNoMediaCtaTopBinding.bind(includeNative1);

      id = R.id.includeNative2;
      View includeNative2 = ViewBindings.findChildViewById(rootView, id);
      if (includeNative2 == null) {
        break missingId;
      }
      ShimmerNativeWithBigMediaBinding binding_includeNative2 = ShimmerNativeWithBigMediaBinding.bind(includeNative2);

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Several arguments share the FrameLayout type, so their order must match the constructor's
      // parameters exactly or fields would silently point at the wrong containers.
      return new ActivityTutorialNewImageBinding((ConstraintLayout) rootView, includeAdBanner, rlAds, viewPager, tabLayout, btnNext, layoutAdNative, layoutAdNative1, layoutAdNative2, binding_includeNative, binding_includeNative1, binding_includeNative2, bannerContainer);
    }
    // For example, if tabLayout is absent, the first three checks pass and the fourth breaks with
    // id equal to R.id.tabLayout, so the message ends in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
