package w3

/** Whether an app-open ad may show when the user comes back to the app. */
object AppOpenManager {
    @Volatile
    var isResumeAdEnabled = true
        private set

    fun enableResumeAd() {
        isResumeAdEnabled = true
    }

    fun disableResumeAd() {
        isResumeAdEnabled = false
    }
}
