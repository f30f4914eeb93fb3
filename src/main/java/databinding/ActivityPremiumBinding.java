/*
 * Binds activity_premium: a close image, three LinearLayouts for the year, month and week plans,
 * three check images and three price texts in the same plan order, a continue button, and two more
 * text views for terms of use and privacy policy. bind resolves all thirteen views strictly in
 * that order and builds the binding only when every one is present; otherwise it throws naming the
 * first missing id. The binding holds view references only and keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of activity_premium, looked up once in bind.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Year, month and week fields form three parallel groups of LinearLayout, check ImageView and
   * price TextView; adding a plan means a field in each group plus a constructor argument and a
   * lookup in bind.
   */
  @NonNull
  public final LinearLayout llYearPlan;

  @NonNull
  public final LinearLayout llMonthPlan;

  @NonNull
  public final LinearLayout llWeekPlan;

  @NonNull
  public final ImageView imgCheckYear;

  @NonNull
  public final ImageView imgCheckMonth;

  @NonNull
  public final ImageView imgCheckWeek;

  @NonNull
  public final TextView tvYearPrice;

  @NonNull
  public final TextView tvMonthPrice;

  @NonNull
  public final TextView tvWeekPrice;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Private, so instances come only from bind, which guarantees the thirteen view arguments are
   * non-null.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose, @NonNull LinearLayout llYearPlan, @NonNull LinearLayout llMonthPlan, @NonNull LinearLayout llWeekPlan, @NonNull ImageView imgCheckYear, @NonNull ImageView imgCheckMonth, @NonNull ImageView imgCheckWeek, @NonNull TextView tvYearPrice, @NonNull TextView tvMonthPrice, @NonNull TextView tvWeekPrice, @NonNull TextView btnContinue, @NonNull TextView tvTermsOfUse, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llYearPlan = llYearPlan;
    this.llMonthPlan = llMonthPlan;
    this.llWeekPlan = llWeekPlan;
    this.imgCheckYear = imgCheckYear;
    this.imgCheckMonth = imgCheckMonth;
    this.imgCheckWeek = imgCheckWeek;
    this.tvYearPrice = tvYearPrice;
    this.tvMonthPrice = tvMonthPrice;
    this.tvWeekPrice = tvWeekPrice;
    this.btnContinue = btnContinue;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then attached explicitly when asked, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Carries the id under search across all thirteen steps; it is the only state the failure path
    // needs.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Plan rows are looked up year, month, week, then the check images and prices in the same
      // order, so the first missing of these decides the message.
      id = R.id.llYearPlan;
      LinearLayout llYearPlan = ViewBindings.findChildViewById(rootView, id);
      if (llYearPlan == null) {
        break missingId;
      }

      id = R.id.llMonthPlan;
      LinearLayout llMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (llMonthPlan == null) {
        break missingId;
      }

      id = R.id.llWeekPlan;
      LinearLayout llWeekPlan = ViewBindings.findChildViewById(rootView, id);
      if (llWeekPlan == null) {
        break missingId;
      }

      id = R.id.imgCheckYear;
      ImageView imgCheckYear = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckYear == null) {
        break missingId;
      }

      id = R.id.imgCheckMonth;
      ImageView imgCheckMonth = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckMonth == null) {
        break missingId;
      }

      id = R.id.imgCheckWeek;
      ImageView imgCheckWeek = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckWeek == null) {
        break missingId;
      }

      id = R.id.tvYearPrice;
      TextView tvYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearPrice == null) {
        break missingId;
      }

      id = R.id.tvMonthPrice;
      TextView tvMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPrice == null) {
        break missingId;
      }

      id = R.id.tvWeekPrice;
      TextView tvWeekPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPrice == null) {
        break missingId;
      }

      // btnContinue and the two text views after it come last; a missing privacy text is reported
      // only if all twelve earlier views exist.
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; several parameters share a type, so a
      // swapped pair of TextViews would still compile.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, imgClose, llYearPlan, llMonthPlan, llWeekPlan, imgCheckYear, imgCheckMonth, imgCheckWeek, tvYearPrice, tvMonthPrice, tvWeekPrice, btnContinue, tvTermsOfUse, tvPrivacyPolicy);
    }
    // Example: if llWeekPlan is absent, imgClose, llYearPlan and llMonthPlan are found, the break
    // leaves id at R.id.llWeekPlan, and the NullPointerException message is the prefix plus its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
