package h

/** Error reported when a rewarded ad fails to show. */
class AdError(val code: Int = 0, val message: String = "")
