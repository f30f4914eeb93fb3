/*
 * Gives typed access to the three required children of the fragment_onboarding_native_fullscreen
 * layout. Both inflate overloads inflate the layout detached and then call bind. bind resolves
 * frAds, includeShimmer and ivClose in that order, wraps includeShimmer in its own binding and
 * builds the final holder. A missing child makes bind throw NullPointerException naming that
 * child's ID, so no instance exists with a null field.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class FragmentOnboardingNativeFullscreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout frAds;

  /**
   * Stores the nested binding created from the includeShimmer view, not the view itself.
   */
  public final LayoutNativeOnboardingFullScreenLoadingBinding includeShimmer;

  public final AppCompatImageView ivClose;

  private FragmentOnboardingNativeFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frAds,
      @NonNull LayoutNativeOnboardingFullScreenLoadingBinding includeShimmer,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.includeShimmer = includeShimmer;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNativeFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNativeFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root, which bind
    // expects. A true flag here would return parent instead.
    View root = inflater.inflate(R.layout.fragment_onboarding_native_fullscreen, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNativeFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.includeShimmer;
      View includeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (includeShimmer == null) {
        break missingId;
      }
      // Built before ivClose is checked. If ivClose is then missing, this nested binding is
      // dropped and the error names ivClose.
      LayoutNativeOnboardingFullScreenLoadingBinding binding_includeShimmer = LayoutNativeOnboardingFullScreenLoadingBinding.bind(includeShimmer);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException after all three lookups succeed.
      return new FragmentOnboardingNativeFullscreenBinding((ConstraintLayout) rootView, frAds,
          binding_includeShimmer, ivClose);
    }
    // Lookups run in field order, so when several children are missing only the first one, in the
    // order frAds, includeShimmer, ivClose, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
