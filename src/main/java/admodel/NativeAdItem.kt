package admodel

/** A native ad placed in a list of items. */
class NativeAdItem(val nativeAd: NativeAd? = null)
