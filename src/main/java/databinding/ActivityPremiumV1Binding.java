/*
 * Wraps a premium-offer screen layout, whose root is a ConstraintLayout, in one object. Its public
 * fields point at the close icon, the two plan texts, the continue button and six feature rows.
 * Callers either call inflate, which builds the view tree and then runs bind, or call bind on a
 * tree they already have. bind looks up each required view by id in a fixed order. For the six
 * feature rows it hands the found view to ItemPremiumFeatureBinding.bind, so each row gets its own
 * nested binding. Every field is final and set once, in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of activity_premium_v1, looked up once in bind.
 */
public final class ActivityPremiumV1Binding implements ViewBinding {
  /**
   * This is the view passed to bind, and getRoot returns it. bind casts it to ConstraintLayout, so
   * a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the six feature fields holds a nested binding built from the view with the matching
   * id, not that view itself.
   */
  @NonNull
  public final ItemPremiumFeatureBinding featureScanExtract;

  @NonNull
  public final ItemPremiumFeatureBinding featureAutoCrop;

  @NonNull
  public final ItemPremiumFeatureBinding featureAiSummarize;

  @NonNull
  public final ItemPremiumFeatureBinding featureFillSign;

  @NonNull
  public final ItemPremiumFeatureBinding featureExportWordExcel;

  @NonNull
  public final ItemPremiumFeatureBinding featureRemoveAd;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView tvYearPlan;

  @NonNull
  public final TextView tvMonthPlan;

  @NonNull
  public final ImageView imgClose;

  private ActivityPremiumV1Binding(@NonNull ConstraintLayout rootView, @NonNull ItemPremiumFeatureBinding featureScanExtract, @NonNull ItemPremiumFeatureBinding featureAutoCrop, @NonNull ItemPremiumFeatureBinding featureAiSummarize, @NonNull ItemPremiumFeatureBinding featureFillSign, @NonNull ItemPremiumFeatureBinding featureExportWordExcel, @NonNull ItemPremiumFeatureBinding featureRemoveAd, @NonNull TextView btnContinue, @NonNull TextView tvYearPlan, @NonNull TextView tvMonthPlan, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.featureScanExtract = featureScanExtract;
    this.featureAutoCrop = featureAutoCrop;
    this.featureAiSummarize = featureAiSummarize;
    this.featureFillSign = featureFillSign;
    this.featureExportWordExcel = featureExportWordExcel;
    this.featureRemoveAd = featureRemoveAd;
    this.btnContinue = btnContinue;
    this.tvYearPlan = tvYearPlan;
    this.tvMonthPlan = tvMonthPlan;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root have no container to build layout
    // params from, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true inflate would return
    // the parent instead of the inflated layout, and bind needs the layout itself. The parent is
    // still passed so that layout params are built for it.
    View root = inflater.inflate(R.layout.activity_premium_v1, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumV1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // assigned before each lookup, so after a jump it still holds the id that was not found.
    missingId: {
      id = R.id.featureScanExtract;
      // findChildViewById searches the views under rootView. A null result means no view has this
      // id, and bind stops at the first such id.
      View featureScanExtract = ViewBindings.findChildViewById(rootView, id);
      if (featureScanExtract == null) {
        break missingId;
      }
      ItemPremiumFeatureBinding binding_featureScanExtract = ItemPremiumFeatureBinding.bind(featureScanExtract);

      id = R.id.featureAutoCrop;
      View featureAutoCrop = ViewBindings.findChildViewById(rootView, id);
      if (featureAutoCrop == null) {
        break missingId;
      }
      ItemPremiumFeatureBinding binding_featureAutoCrop = ItemPremiumFeatureBinding.bind(featureAutoCrop);

      id = R.id.featureAiSummarize;
      View featureAiSummarize = ViewBindings.findChildViewById(rootView, id);
      if (featureAiSummarize == null) {
        break missingId;
      }
      ItemPremiumFeatureBinding binding_featureAiSummarize = ItemPremiumFeatureBinding.bind(featureAiSummarize);

      id = R.id.featureFillSign;
      View featureFillSign = ViewBindings.findChildViewById(rootView, id);
      if (featureFillSign == null) {
        break missingId;
      }
      ItemPremiumFeatureBinding binding_featureFillSign = ItemPremiumFeatureBinding.bind(featureFillSign);

      id = R.id.featureExportWordExcel;
      View featureExportWordExcel = ViewBindings.findChildViewById(rootView, id);
      if (featureExportWordExcel == null) {
        break missingId;
      }
      ItemPremiumFeatureBinding binding_featureExportWordExcel = ItemPremiumFeatureBinding.bind(featureExportWordExcel);

      id = R.id.featureRemoveAd;
      View featureRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (featureRemoveAd == null) {
        break missingId;
      }
      ItemPremiumFeatureBinding binding_featureRemoveAd = ItemPremiumFeatureBinding.bind(featureRemoveAd);

      id = R.id.btnContinue;
      // The result is cast to TextView at this assignment, so a view with this id of another type
      // throws ClassCastException rather than taking the missing-id path.
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tvYearPlan;
      TextView tvYearPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvYearPlan == null) {
        break missingId;
      }

      id = R.id.tvMonthPlan;
      TextView tvMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPlan == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is cast only here, after the
      // children were found.
      return new ActivityPremiumV1Binding((ConstraintLayout) rootView, binding_featureScanExtract, binding_featureAutoCrop, binding_featureAiSummarize, binding_featureFillSign, binding_featureExportWordExcel, binding_featureRemoveAd, btnContinue, tvYearPlan, tvMonthPlan, imgClose);
    }
    // Turns the failing id into its resource name for the message. For example, a layout lacking
    // tvYearPlan yields a message ending in id/tvYearPlan.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here makes a layout that lacks a required view fail at bind time, not
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
