package admodel

/** A loaded native ad with the texts it shows. */
class NativeAdData(val headline: String = "", val body: String = "")
