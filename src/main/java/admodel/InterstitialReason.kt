package admodel

/** Why an interstitial ad was loaded. */
class InterstitialReason(val name: String = "")
