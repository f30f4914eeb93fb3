/*
 * Binds the activity_language_fo layout. bind looks up seven required children of a
 * ConstraintLayout root, one of which becomes a nested binding, and passes them to the private
 * constructor in one step. Both inflate methods create the tree without attaching it and then
 * delegate to bind. If a lookup fails, no instance is made and a NullPointerException names the
 * first missing id.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ActivityLanguageFoBinding implements ViewBinding {
  /**
   * Held only privately and exposed through getRoot; unlike the other language screens, no public
   * field repeats the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatImageView buttonLanguageNext;

  @NonNull
  public final LinearLayout llLanguageHeader;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final RecyclerView recyclerViewLanguageList;

  /**
   * Nested binding made from the view with id shimmer_container_native, not a plain view.
   */
  @NonNull
  public final ShimmerNativeWithBigCtaBottomBinding shimmerContainerNative;

  private ActivityLanguageFoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatImageView buttonLanguageNext, @NonNull LinearLayout llLanguageHeader,
      @NonNull FrameLayout nativeAdView, @NonNull RecyclerView recyclerViewLanguageList,
      @NonNull ShimmerNativeWithBigCtaBottomBinding shimmerContainerNative) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.btnNext = btnNext;
    this.buttonLanguageNext = buttonLanguageNext;
    this.llLanguageHeader = llLanguageHeader;
    this.nativeAdView = nativeAdView;
    this.recyclerViewLanguageList = recyclerViewLanguageList;
    this.shimmerContainerNative = shimmerContainerNative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageFoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageFoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The optional addView below attaches the root, and it
    // throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_language_fo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageFoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First in the fixed order. When several children are missing, the one checked earliest is
      // the one reported.
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.buttonLanguageNext;
      AppCompatImageView buttonLanguageNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguageNext == null) {
        break missingId;
      }

      id = R.id.llLanguageHeader;
      LinearLayout llLanguageHeader = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageHeader == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.recyclerViewLanguageList;
      RecyclerView recyclerViewLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLanguageList == null) {
        break missingId;
      }

      // Unlike most ids in this layout, this one is written with underscores. A failure here is
      // reported as shimmer_container_native, while the field is named shimmerContainerNative.
      id = R.id.shimmer_container_native;
      View shimmerContainerNative = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNative == null) {
        break missingId;
      }
      ShimmerNativeWithBigCtaBottomBinding binding_shimmerContainerNative = ShimmerNativeWithBigCtaBottomBinding.bind(shimmerContainerNative);

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all seven lookups succeed.
      return new ActivityLanguageFoBinding((ConstraintLayout) rootView, appCompatTextView, btnNext,
          buttonLanguageNext, llLanguageHeader, nativeAdView, recyclerViewLanguageList,
          binding_shimmerContainerNative);
    }
    // Turns the numeric id left by the break into a name such as package:id/btnNext for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
