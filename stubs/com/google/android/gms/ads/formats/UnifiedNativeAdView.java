// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAdView (Google Mobile Ads SDK,
// pre-v20 API). This is a stand-in: a frame that records the asset views and the ad bound to it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in native ad container of the older API: holds the asset views and the bound ad. */
public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View priceView;
    private View storeView;
    private View starRatingView;
    private View advertiserView;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() { return headlineView; }

    public void setHeadlineView(View view) { headlineView = view; }

    public View getBodyView() { return bodyView; }

    public void setBodyView(View view) { bodyView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public View getIconView() { return iconView; }

    public void setIconView(View view) { iconView = view; }

    public View getPriceView() { return priceView; }

    public void setPriceView(View view) { priceView = view; }

    public View getStoreView() { return storeView; }

    public void setStoreView(View view) { storeView = view; }

    public View getStarRatingView() { return starRatingView; }

    public void setStarRatingView(View view) { starRatingView = view; }

    public View getAdvertiserView() { return advertiserView; }

    public void setAdvertiserView(View view) { advertiserView = view; }

    public UnifiedNativeAd getNativeAd() { return nativeAd; }

    public void setNativeAd(UnifiedNativeAd ad) { nativeAd = ad; }
}
