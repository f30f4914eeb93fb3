package appopen

/** Skips the app-open ad on the next return to the app, after the user left it on purpose. */
object ResumeAdController {
    @Volatile
    var skipNextResume = false
        private set

    fun disableNextResume() {
        skipNextResume = true
    }

    /** True once, right after [disableNextResume]. */
    fun consumeSkip(): Boolean = skipNextResume.also { skipNextResume = false }
}
