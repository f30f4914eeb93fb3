package ads

/** Counts finished saves of the image editor; an interstitial may show after a save. */
object ActivityRegistry {
    @Volatile
    var savesSinceAd = 0
        private set

    fun notifySaveCompleted() {
        savesSinceAd++
    }

    /** Records that the interstitial was shown. */
    fun showAd() {
        savesSinceAd = 0
    }
}
