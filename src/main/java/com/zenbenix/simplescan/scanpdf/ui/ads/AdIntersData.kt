/*
 * Holds one loaded interstitial, standard or native, so a when over it must handle both.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import com.ads.control.ads.interstitial.nativead.InterstitialNativeAd
import com.ads.control.ads.wrapper.ApInterstitialAd

sealed interface AdIntersData {
    data class Inters(val ads: ApInterstitialAd): AdIntersData
    data class Native(val ads: InterstitialNativeAd): AdIntersData
}
