package adsmodel

/** A native ad that finished loading. */
class LoadedNativeAd(val nativeAd: admodel.NativeAd? = null)
