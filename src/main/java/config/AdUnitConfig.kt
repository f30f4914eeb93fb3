package config

/** Ad unit ids of the legacy View screens. */
object AdUnitConfig {
    fun getInstance(): AdUnitConfig = this

    fun getBannerAdId(): String = "ca-app-pub-0000000000000000/0000000000"

    fun getNativeAdId(): String = "ca-app-pub-0000000000000000/0000000000"
}
