package admodel

/** Error reported when an ad fails to show. */
class AdError(val code: Int = 0, val message: String = "")
