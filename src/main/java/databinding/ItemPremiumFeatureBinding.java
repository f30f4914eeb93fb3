/*
 * Inflates or binds the item_premium_feature row and checks that both its icon and its name view
 * exist before handing back a binding that holds them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of item_premium_feature, one feature row of the premium
 * screen: its icon and its name.
 */
public final class ItemPremiumFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView tvFeatureName;

  private ItemPremiumFeatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView featureIcon, @NonNull TextView tvFeatureName) {
    this.rootView = rootView;
    this.featureIcon = featureIcon;
    this.tvFeatureName = tvFeatureName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form for this layout, so callers always state the parent and whether
   * to attach; with attachToParent true the parent must be non-null, because addView is called on
   * it.
   */
  @NonNull
  public static ItemPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_premium_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumFeatureBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups, icon first and then name; if both are missing, featureIcon is the id named in
    // the exception.
    missingId: {
      id = R.id.featureIcon;
      ImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.tvFeatureName;
      TextView tvFeatureName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children have
      // been found.
      return new ItemPremiumFeatureBinding((LinearLayout) rootView, featureIcon, tvFeatureName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
