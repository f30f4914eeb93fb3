/*
 * Looks up the ad view of a list row once and tells it which child view shows each native ad
 * asset.
 */
package com.zenbenix.simplescan.scanpdf.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.zenbenix.simplescan.scanpdf.R

/** A native ad row of the file lists: the ad view of native_item_list with its asset views registered. */
class UnifiedNativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Throws a NullPointerException when the row layout has no ad_view.
     */
    val adView: UnifiedNativeAdView = view.findViewById(R.id.ad_view)!!

    /**
     * Setting these lets the ad view know which child shows which asset; an id missing from the
     * layout sets null for that asset.
     */
    init {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
    }
}
