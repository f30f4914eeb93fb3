/*
 * Binds the activity_onboarding_fo layout, a ConstraintLayout root holding one required ViewPager,
 * to typed fields. Both inflate overloads end in bind. bind either finds viewPagerOnboarding and
 * calls the private constructor, or throws a NullPointerException naming the id.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenbenix.simplescan.scanpdf.R;

public final class ActivityOnboardingFoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guaranteed non-null, since the only construction path through bind checks it first.
   */
  @NonNull
  public final ViewPager viewPagerOnboarding;

  private ActivityOnboardingFoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager viewPagerOnboarding) {
    this.rootView = rootView;
    this.viewPagerOnboarding = viewPagerOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingFoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingFoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attaching is done by hand, so bind receives the layout
    // root. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_onboarding_fo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingFoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.viewPagerOnboarding;
      ViewPager viewPagerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboarding == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top element is another class,
      // even though the pager was found.
      return new ActivityOnboardingFoBinding((ConstraintLayout) rootView, viewPagerOnboarding);
    }
    // getResourceName returns the "package:type/entry" form, so the message ends in
    // ":id/viewPagerOnboarding".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
