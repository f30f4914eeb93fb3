/*
 * Derives an app-wide lifecycle by counting started and resumed activities. The first start or
 * resume moves the registry up, and the last stop or pause moves it back down. attach must run
 * first, because it both subscribes to the callbacks and moves the registry out of INITIALIZED.
 * Activity callbacks arrive on the main thread, which is the only thread that touches the counts.
 */
package com.zenbenix.simplescan.scanpdf.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A [LifecycleOwner] for the whole app: CREATED once attached, STARTED while an activity is
 * started and RESUMED while one is resumed.
 */
object ApplicationLifecycleOwner : LifecycleOwner, Application.ActivityLifecycleCallbacks {
    /**
     * createUnsafe skips the registry's main-thread assertion, so the registry must only be driven
     * from one thread.
     */
    private val registry = LifecycleRegistry.createUnsafe(this)
    private var startedCount = 0
    private var resumedCount = 0

    override val lifecycle: Lifecycle
        get() = registry

    /** Starts following the activities of [application]; call once from Application.onCreate. */
    fun attach(application: Application) {
        // Unregistering first stops a repeated attach from registering twice, which would double
        // every count.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
        // Only the first attach sends ON_CREATE; a later call leaves the state as it is.
        if (registry.currentState == Lifecycle.State.INITIALIZED) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount++
        if (resumedCount == 1) registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onActivityPaused(activity: Activity) {
        // The count is clamped at zero for a pause that has no counted resume, such as an activity
        // resumed before attach.
        resumedCount = (resumedCount - 1).coerceAtLeast(0)
        if (resumedCount == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount = (startedCount - 1).coerceAtLeast(0)
        if (startedCount == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
