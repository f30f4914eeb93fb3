package com.zenbenix.simplescan.scanpdf.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicInteger

/**
 * Knows whether any activity of the app is started, i.e. whether the app is in the foreground.
 */
object ApplicationLifecycle : Application.ActivityLifecycleCallbacks {
    private val startedActivities = AtomicInteger(0)

    /** Starts following the activities of [application]; call once from Application.onCreate. */
    fun attach(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    /** True when no activity of the app is started. */
    fun isAppBackground(): Boolean = startedActivities.get() <= 0

    override fun onActivityStarted(activity: Activity) {
        startedActivities.incrementAndGet()
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities.updateAndGet { (it - 1).coerceAtLeast(0) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
