package ads

import appopen.ResumeAdController

/** Whether an app-open ad may show when the user comes back to the app. */
object AdResumeManager {
    @Volatile
    var isEnabled = true
        private set

    /** The skip of the next resume is the one [ResumeAdController] keeps. */
    val skipNextResume: Boolean
        get() = ResumeAdController.skipNextResume

    fun enableAdResume() {
        isEnabled = true
    }

    fun disableAdResume() {
        isEnabled = false
    }

    /** Skips only the next resume, for a return from a screen opened by a tap. */
    fun disableAdResumeByClick() = ResumeAdController.disableNextResume()

    /** True once, right after [disableAdResumeByClick]. */
    fun consumeSkip(): Boolean = ResumeAdController.consumeSkip()
}
