package admodel

/** Why an interstitial ad did not load or show. */
class InterstitialError(val code: Int = 0, val message: String = "")
