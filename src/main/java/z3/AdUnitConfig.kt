package z3

/** Ad unit config of the legacy View screens: helps the legacy screens. */
object AdUnitConfig {
    fun getInstance(): AdUnitConfig = this

    fun getBannerId(): String = AdIdRepository.getBannerId()
    fun getBannerHighId(): String = AdIdRepository.getId("banner_high")
    fun getCameraNativeId(): String = AdIdRepository.getId("camera_native")
    fun getCameraNativeHighId(): String = AdIdRepository.getId("camera_native_high")


}
