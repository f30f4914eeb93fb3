package nativead

/**
 * What a [NativeAdLoader] asks for: the ad unit, the layout an ad is shown in, and whether a
 * return to the screen asks again (the first time, or every time).
 */
data class NativeAdConfig(
    val adUnitId: String,
    val autoLoadOnResume: Boolean,
    val refreshOnResume: Boolean,
    val adLayoutId: Int,
)
