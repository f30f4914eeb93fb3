/*
 * Builds an AppLaunchedCounter by passing the activity, the preferences DataStore, the suspend
 * callback and the launch check to AppLaunchedCounterImpl, and the interface exposes the count as
 * a Flow of Int.
 */
package com.zenbenix.simplescan.scanpdf.utils

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

fun AppLaunchedCounter(
    activity: ComponentActivity,
    appDataStore: DataStore<Preferences>,
    onAppLaunched: suspend (launchedEver: Int) -> Unit,
    isOpenAppFromLauncher: () -> Boolean = {
        activity.intent?.let {
            // A start counts as a launcher start only when it has both CATEGORY_LAUNCHER and
            // ACTION_MAIN, and a missing intent or missing categories gives false.
            it.categories?.contains(Intent.CATEGORY_LAUNCHER) == true
                    && it.action == Intent.ACTION_MAIN
        } ?: false
    }
): AppLaunchedCounter {

    return AppLaunchedCounterImpl(
        activity, appDataStore, onAppLaunched, isOpenAppFromLauncher
    )
}

/**
 * Counts how many times the user has opened the app from the launcher, persisted across restarts.
 */
interface AppLaunchedCounter {
    val appOpenCountFlow: Flow<Int>
}
