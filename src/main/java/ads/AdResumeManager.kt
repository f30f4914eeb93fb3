package ads

/** Whether an app-open ad may show when the user comes back to the app. */
object AdResumeManager {
    @Volatile
    var isEnabled = true
        private set

    @Volatile
    var skipNextResume = false
        private set

    fun enableAdResume() {
        isEnabled = true
    }

    fun disableAdResume() {
        isEnabled = false
    }

    /** Skips only the next resume, for a return from a screen opened by a tap. */
    fun disableAdResumeByClick() {
        skipNextResume = true
    }

    /** True once, right after [disableAdResumeByClick]. */
    fun consumeSkip(): Boolean = skipNextResume.also { skipNextResume = false }
}
