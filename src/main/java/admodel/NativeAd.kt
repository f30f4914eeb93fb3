package admodel

/** A loaded native ad with the texts it shows. */
class NativeAd(val headline: String = "", val body: String = "", val callToAction: String = "")
