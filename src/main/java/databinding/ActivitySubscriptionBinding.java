/*
 * Binds the subscription layout: a NestedScrollView, a top bar, headline, buy, terms and privacy
 * texts, a LinearLayout of dots with two dot views, and two RecyclerViews for features and plans.
 * inflate builds the tree and defers to bind. bind resolves eleven ids in field order through one
 * labeled block and builds the object only when every lookup returned a view. The first missing id
 * is named in a NullPointerException, and later ids are not checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of activity_subscription, looked up once in bind.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * dot1 and dot2 are plain View, so any view type with these ids passes bind.
   */
  @NonNull
  public final View dot2;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final View dot1;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final TextView headlineText;

  /**
   * bind only finds featureList and planList. It sets no adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView featureList;

  @NonNull
  public final RecyclerView planList;

  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView, @NonNull View dot2, @NonNull TextView privacyButton, @NonNull LinearLayout dotsContainer, @NonNull View dot1, @NonNull TextView termsButton, @NonNull ConstraintLayout topBar, @NonNull TextView buyButton, @NonNull TextView headlineText, @NonNull RecyclerView featureList, @NonNull RecyclerView planList) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.dot2 = dot2;
    this.privacyButton = privacyButton;
    this.dotsContainer = dotsContainer;
    this.dot1 = dot1;
    this.termsButton = termsButton;
    this.topBar = topBar;
    this.buyButton = buyButton;
    this.headlineText = headlineText;
    this.featureList = featureList;
    this.planList = planList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated layout, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    // parent must be non-null here, because addView is called on it whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, and id, assigned just before each lookup, then names
    // the missing view.
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.dot2;
      // bind checks dot2 before dot1, so if both are missing the error names dot2.
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      TextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.dotsContainer;
      LinearLayout dotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.termsButton;
      TextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.buyButton;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.headlineText;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.featureList;
      RecyclerView featureList = ViewBindings.findChildViewById(rootView, id);
      if (featureList == null) {
        break missingId;
      }

      id = R.id.planList;
      RecyclerView planList = ViewBindings.findChildViewById(rootView, id);
      if (planList == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is then cast to ConstraintLayout.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, scrollView, dot2, privacyButton, dotsContainer, dot1, termsButton, topBar, buyButton, headlineText, featureList, planList);
    }
    // For example, with planList missing, id holds R.id.planList, the last id tried, and the
    // message ends in id/planList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
