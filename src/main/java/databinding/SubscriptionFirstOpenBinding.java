/*
 * Wraps an inflated subscription_first_open view tree, exposing as final fields its
 * ConstraintLayout root and eight child views: a top bar, text views, a feature RecyclerView and a
 * SwitchCompat. Both inflate overloads lead to bind, which resolves the ids in declaration order
 * and stops with a NullPointerException naming the first missing one. A binding is built only by
 * bind, after every lookup has returned a view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of subscription_first_open, looked up once in bind.
 */
public final class SubscriptionFirstOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, distinct from the root: it is found by id under the root rather
   * than taken from the root itself.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView featureList;

  @NonNull
  public final TextView purchaseButton;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final TextView privacyButton;

  /**
   * A SwitchCompat from AppCompat, so the class in the layout must match this type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat trialSwitch;

  private SubscriptionFirstOpenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topBar, @NonNull TextView headlineText, @NonNull TextView priceText, @NonNull RecyclerView featureList, @NonNull TextView purchaseButton, @NonNull TextView termsButton, @NonNull TextView privacyButton, @NonNull SwitchCompat trialSwitch) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.headlineText = headlineText;
    this.priceText = priceText;
    this.featureList = featureList;
    this.purchaseButton = purchaseButton;
    this.termsButton = termsButton;
    this.privacyButton = privacyButton;
    this.trialSwitch = trialSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionFirstOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionFirstOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is asked for; the addView below does the attaching, so
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.subscription_first_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionFirstOpenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block takes the place of nested ifs: a null result breaks out with id set to the
    // id just searched. Example: topBar through purchaseButton are found and termsButton is
    // missing, so id is R.id.termsButton, and privacyButton and trialSwitch are skipped.
    missingId: {
      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.headlineText;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.featureList;
      RecyclerView featureList = ViewBindings.findChildViewById(rootView, id);
      if (featureList == null) {
        break missingId;
      }

      id = R.id.purchaseButton;
      TextView purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.termsButton;
      TextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      TextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.trialSwitch;
      SwitchCompat trialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trialSwitch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, only after all eight children were found.
      return new SubscriptionFirstOpenBinding((ConstraintLayout) rootView, topBar, headlineText, priceText, featureList, purchaseButton, termsButton, privacyButton, trialSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
