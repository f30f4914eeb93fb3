package ads

/** Banner ad manager of the legacy View screens: helps the legacy screens. */
object BannerAdManager {
    fun getInstance(): BannerAdManager = this


}
