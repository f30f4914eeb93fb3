package adtypes

/** A loaded interstitial ad for one ad unit. */
class InterstitialAdWrapper(val adUnitId: String = "")
