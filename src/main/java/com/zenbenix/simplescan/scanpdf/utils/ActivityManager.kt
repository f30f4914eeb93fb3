package com.zenbenix.simplescan.scanpdf.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps track of the app's live activities, registered as the app's activity lifecycle callbacks.
 */
object ActivityManager : Application.ActivityLifecycleCallbacks {
    private val liveActivities = mutableListOf<WeakReference<Activity>>()

    /** The activities created and not yet destroyed, oldest first. */
    val activities: List<Activity>
        @Synchronized get() = liveActivities.mapNotNull { it.get() }

    @Synchronized
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        liveActivities += WeakReference(activity)
    }

    @Synchronized
    override fun onActivityDestroyed(activity: Activity) {
        liveActivities.removeAll { it.get() == null || it.get() === activity }
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
