// Stand-in for the Apero ad SDK's InterstitialNativeAd. This is a stand-in: a holder for a
// full-screen native ad result; the stand-in SDK never produces one.
package com.ads.control.ads.interstitial.nativead

import com.ads.control.helper.adnative.params.NativeResult

/** Stand-in full-screen native ad: the loaded native result it would show. */
class InterstitialNativeAd(val adUnitName: String, val nativeResult: NativeResult.Loaded)
