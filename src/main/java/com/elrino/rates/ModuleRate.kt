package com.elrino.rates

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app-rating module: knows the app it rates (version and name), keeps the rating settings of
 * remote config (keys starting with "rate") and the callback to run when rating leaves the app, so
 * the return does not count as an app open.
 */
object ModuleRate {
    private const val PREFS_NAME = "module_rate_prefs"
    private const val REMOTE_KEY_PREFIX = "rate"

    /** The rated app. */
    data class AppInfo(val versionCode: Int, val versionName: String, val appName: String)

    private var application: Application? = null
    var appInfo: AppInfo? = null
        private set
    private var onDismissAppOpen: () -> Unit = {}

    fun install(application: Application, versionCode: Int, versionName: String, appName: String) {
        this.application = application
        appInfo = AppInfo(versionCode, versionName, appName)
    }

    fun setOnDismissAppOpenListener(listener: () -> Unit) {
        onDismissAppOpen = listener
    }

    /** Stores the rating settings (remote keys starting with "rate") of [remoteConfig]. */
    fun syncWithRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        val app = application ?: return
        app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            remoteConfig.getAll()
                .filterKeys { it.startsWith(REMOTE_KEY_PREFIX) }
                .forEach { (key, value) -> putString(key, value.asString()) }
        }
    }
}
