/*
 * Binds the activity_document_detail layout: inflate builds the view tree and passes it to bind,
 * which looks up seventeen child views by id in a fixed order and stores them in final public
 * fields. The first id not found stops the lookup and raises an exception naming it, so a binding
 * exists only with every view present. getRoot returns the layout's root, which bind casts to
 * ConstraintLayout.
 */
package h4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenbenix.simplescan.scanpdf.R;

/**
 * Holds typed references to the views of activity_document_detail, looked up once in bind.
 */
public final class ActivityDocumentDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; kept private, unlike the child views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout frAdNativeAdmob;

  @NonNull
  public final FrameLayout frSmallShimmerAdmob;

  @NonNull
  public final FrameLayout frLargeShimmerAdmob;

  @NonNull
  public final FrameLayout frNativeAd;

  /**
   * Typed only as View, as are the six buttons from btnAdd to btnDownload; callers need a cast for
   * anything beyond View methods.
   */
  @NonNull
  public final View viewPremiumExtractText;

  @NonNull
  public final FrameLayout includeBanner;

  @NonNull
  public final ConstraintLayout ctlViewBannerAds;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final View btnAdd;

  @NonNull
  public final View btnExtractText;

  @NonNull
  public final View btnEdit;

  @NonNull
  public final View btnFillSign;

  @NonNull
  public final View btnShare;

  @NonNull
  public final View btnDownload;

  @NonNull
  public final FrameLayout flLoading;

  /**
   * Private: instances come only from bind, which supplies every argument non-null.
   */
  private ActivityDocumentDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull FrameLayout frAdNativeAdmob, @NonNull FrameLayout frSmallShimmerAdmob, @NonNull FrameLayout frLargeShimmerAdmob, @NonNull FrameLayout frNativeAd, @NonNull View viewPremiumExtractText, @NonNull FrameLayout includeBanner, @NonNull ConstraintLayout ctlViewBannerAds, @NonNull RecyclerView rvDocument, @NonNull ImageView btnBack, @NonNull View btnAdd, @NonNull View btnExtractText, @NonNull View btnEdit, @NonNull View btnFillSign, @NonNull View btnShare, @NonNull View btnDownload, @NonNull FrameLayout flLoading) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.frAdNativeAdmob = frAdNativeAdmob;
    this.frSmallShimmerAdmob = frSmallShimmerAdmob;
    this.frLargeShimmerAdmob = frLargeShimmerAdmob;
    this.frNativeAd = frNativeAd;
    this.viewPremiumExtractText = viewPremiumExtractText;
    this.includeBanner = includeBanner;
    this.ctlViewBannerAds = ctlViewBannerAds;
    this.rvDocument = rvDocument;
    this.btnBack = btnBack;
    this.btnAdd = btnAdd;
    this.btnExtractText = btnExtractText;
    this.btnEdit = btnEdit;
    this.btnFillSign = btnFillSign;
    this.btnShare = btnShare;
    this.btnDownload = btnDownload;
    this.flLoading = flLoading;
  }

  /**
   * Returns ConstraintLayout, narrowing the View that ViewBinding declares, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the layout file are not applied.
   */
  @NonNull
  public static ActivityDocumentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent below instead,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_document_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was not found.
    missingId: {
      // The lookups run in declaration order: with both tvTitle and flLoading absent, only tvTitle
      // is reported.
      id = R.id.tvTitle;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.frAdNativeAdmob;
      FrameLayout frAdNativeAdmob = ViewBindings.findChildViewById(rootView, id);
      if (frAdNativeAdmob == null) {
        break missingId;
      }

      id = R.id.frSmallShimmerAdmob;
      FrameLayout frSmallShimmerAdmob = ViewBindings.findChildViewById(rootView, id);
      if (frSmallShimmerAdmob == null) {
        break missingId;
      }

      id = R.id.frLargeShimmerAdmob;
      FrameLayout frLargeShimmerAdmob = ViewBindings.findChildViewById(rootView, id);
      if (frLargeShimmerAdmob == null) {
        break missingId;
      }

      id = R.id.frNativeAd;
      FrameLayout frNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (frNativeAd == null) {
        break missingId;
      }

      id = R.id.viewPremiumExtractText;
      View viewPremiumExtractText = ViewBindings.findChildViewById(rootView, id);
      if (viewPremiumExtractText == null) {
        break missingId;
      }

      id = R.id.includeBanner;
      FrameLayout includeBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeBanner == null) {
        break missingId;
      }

      id = R.id.ctlViewBannerAds;
      // ctlViewBannerAds must itself be a ConstraintLayout, unlike the FrameLayout containers
      // looked up before it.
      ConstraintLayout ctlViewBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (ctlViewBannerAds == null) {
        break missingId;
      }

      id = R.id.rvDocument;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      id = R.id.btnBack;
      // The result is assigned as ImageView; a view of another class with this id fails with a
      // ClassCastException rather than the missing-view error.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      View btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnExtractText;
      View btnExtractText = ViewBindings.findChildViewById(rootView, id);
      if (btnExtractText == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      View btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnFillSign;
      View btnFillSign = ViewBindings.findChildViewById(rootView, id);
      if (btnFillSign == null) {
        break missingId;
      }

      id = R.id.btnShare;
      View btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      View btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // flLoading is the last lookup; getting past it means every required view exists.
      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; getRoot returns this
      // same object.
      return new ActivityDocumentDetailBinding((ConstraintLayout) rootView, tvTitle, frAdNativeAdmob, frSmallShimmerAdmob, frLargeShimmerAdmob, frNativeAd, viewPremiumExtractText, includeBanner, ctlViewBannerAds, rvDocument, btnBack, btnAdd, btnExtractText, btnEdit, btnFillSign, btnShare, btnDownload, flLoading);
    }
    // Reached only through a break: getResourceName turns the failed id into a package:id/name
    // string, e.g. package:id/btnShare, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
