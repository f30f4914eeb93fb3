package adsmodel

/** A loaded interstitial ad for one ad unit. */
class InterstitialAd(val adUnitId: String = "")
