package admodel

/** Error reported when an ad fails to load. */
class AdLoadError(val code: Int = 0, val message: String = "")
