package adconfig

/** Ad unit provider of the legacy View screens: helps the legacy screens. */
object AdUnitProvider {
    fun getInstance(): AdUnitProvider = this

    /** Ad unit of the banner on the crop screen. */
    fun getBannerCropId(): String = config.AdUnitConfig.getBannerAdId()


}
