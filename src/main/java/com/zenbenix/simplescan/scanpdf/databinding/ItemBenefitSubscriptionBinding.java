/*
 * Wraps the item_benefit_subscription layout. inflate builds the view tree and hands its root to
 * bind, which looks up the single text view tvBenefit and stores it with the root. Callers then
 * read tvBenefit directly and use getRoot as the view to display. If the layout lacks tvBenefit,
 * bind throws instead of returning a partly filled binding.
 */
package com.zenbenix.simplescan.scanpdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbenix.simplescan.scanpdf.R;

public final class ItemBenefitSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvBenefit;

  private ItemBenefitSubscriptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvBenefit) {
    this.rootView = rootView;
    this.tvBenefit = tvBenefit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from parent's
    // layout params without adding it. The add happens separately below, so both paths reach bind
    // with the same root.
    View root = inflater.inflate(R.layout.item_benefit_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitSubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvBenefit;
      AppCompatTextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      return new ItemBenefitSubscriptionBinding((LinearLayoutCompat) rootView, tvBenefit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer ID into its package:type/entry name, so the message reads
    // as a name ending in id/tvBenefit rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
