package storage

import prefs.AppPreferences

/** Whether the video onboarding is still to be shown, kept with the app's settings. */
class OnboardingStore {
    fun setVideoFlag(show: Boolean) {
        AppPreferences().putBoolean(KEY_SHOW_VIDEO, show)
    }

    private companion object {
        const val KEY_SHOW_VIDEO = "show_video_onboarding"
    }
}
