/*
 * Binds the activity_onboarding layout, a ConstraintLayout root with one required ViewPager child,
 * to typed fields. inflate builds the tree and passes its root to bind. bind looks up
 * viewPagerOnboarding, throws a NullPointerException naming that id if it is absent, and otherwise
 * builds the binding through the private constructor.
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

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null in a built instance, because bind refuses to construct one without it.
   */
  @NonNull
  public final ViewPager viewPagerOnboarding;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root; a non-null parent only supplies
    // LayoutParams. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.viewPagerOnboarding;
      ViewPager viewPagerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboarding == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, viewPagerOnboarding);
    }
    // The message carries the full resource name, ending in ":id/viewPagerOnboarding".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
