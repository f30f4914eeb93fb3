package update

import android.app.Activity
import com.elrino.inappupdate.AppUpdateManager

/** Update helper of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag). */
object UpdateHelper {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    fun getInstance(): UpdateHelper = this

    fun setOpenedWithFile(enabled: Boolean) {
        flags["opened_with_file"] = enabled
    }

    /**
     * Asks the store, as the app's update manager does, whether a newer version exists, and
     * offers it in the [style] the remote config names ("off_pop_up_update", "optional_update",
     * "force_update"), the optional one at most [timesShow] times.
     */
    fun showUpdatePopup(activity: Activity, style: String, timesShow: Int) {
        val manager = AppUpdateManager.getInstance(activity)
        manager.setupUpdate(style, timesShow)
        manager.checkUpdateApp(activity) {}
    }
}
