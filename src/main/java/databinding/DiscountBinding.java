/*
 * Binds the subscription_discount layout to typed fields: a NestedScrollView, price, terms and
 * privacy texts, two plain dot views, a buy text, a close image and a CountdownView. inflate
 * creates the tree and hands it to bind. bind checks ten child ids one after another and builds
 * the binding only if all of them resolve. The root is stored twice, privately for getRoot and
 * publicly as rootView, and both fields refer to the same ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;
import com.zenbenix.simplescan.scanpdf.countdownview.CountdownView;

/**
 * Holds typed references to the views of subscription_discount, looked up once in bind.
 */
public final class DiscountBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
   * names the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Public alias of the root: bind passes the same cast argument for both constructor parameters,
   * so rootView == getRoot() for every binding this class creates.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView privacyText;

  /**
   * Typed only as View, so any widget under the dot2 and dot1 ids satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View dot2;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final View dot1;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView discountPriceText;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * CountdownView is a custom view class; a view of another class under the countdownView id makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CountdownView countdownView;

  private DiscountBinding(@NonNull ConstraintLayout rootView_, @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView, @NonNull TextView privacyText, @NonNull View dot2, @NonNull TextView termsText, @NonNull View dot1, @NonNull TextView originalPriceText, @NonNull TextView discountPriceText, @NonNull TextView buyButton, @NonNull ImageView closeButton, @NonNull CountdownView countdownView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.privacyText = privacyText;
    this.dot2 = dot2;
    this.termsText = termsText;
    this.dot1 = dot1;
    this.originalPriceText = originalPriceText;
    this.discountPriceText = discountPriceText;
    this.buyButton = buyButton;
    this.closeButton = closeButton;
    this.countdownView = countdownView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountBinding bind(@NonNull View rootView) {
    int id;
    // No lookup targets the root itself; rootView and rootView_ are both filled from the bind
    // argument, not from an id.
    missingId: {

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.discountPriceText;
      TextView discountPriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = R.id.buyButton;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countdownView;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      // The same argument is cast twice, once per root field; a root that is not a
      // ConstraintLayout throws ClassCastException here even when all ten children were found.
      return new DiscountBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, scrollView, privacyText, dot2, termsText, dot1, originalPriceText, discountPriceText, buyButton, closeButton, countdownView);
    }
    // Reached only through a break, when id holds the first of the ten ids whose lookup came back
    // null. For example, if termsText is missing but scrollView, privacyText and dot2 are present,
    // the message ends in package:id/termsText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
