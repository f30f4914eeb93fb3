/*
 * Decides, by a configured style, whether to run an in-app update check and start an update flow,
 * and reports through a Boolean callback whether an update is being shown. One process-wide
 * instance from getInstance holds the style and a show limit set by setupUpdate. checkUpdateApp
 * keeps the activity weakly, asks AppUpdate to check, and sends a confirmed update to the forced
 * or optional handler. The optional path is capped at once per session and by a persisted count of
 * dialogs shown. Activity results must be passed to onCheckResultUpdate so outcomes are logged and
 * a failed forced update is checked again.
 */
package com.elrino.inappupdate

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.elrino.inappupdate.listener.AppUpdateListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import java.lang.ref.WeakReference

class AppUpdateManager : Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly so this long-lived instance does not keep a finished activity alive; the
     * handlers give up silently when it has been cleared.
     */
    private var activityCurrent: WeakReference<Activity>? = null
    /**
     * Set by callers; while true the optional handler returns before calling the callback at all.
     */
    var isStartSessionFromOtherApp: Boolean = false
    /**
     * Set once the optional flow starts, and reset only by setupUpdate.
     */
    private var isShowedOptionalUpdateDialogInSession = false
    var styleUpdate: String = STYLE_OFF_UPDATE
        private set
    /**
     * Upper bound compared against the persisted show count; defaults to 1, so a single optional
     * prompt is allowed until setupUpdate changes it.
     */
    private var timesShowUpdateDialog = 1
    companion object {
        const val TAG = "AppUpdateManager"
        const val STYLE_OFF_UPDATE = "off_pop_up_update"
        const val STYLE_OPTIONAL_UPDATE = "optional_update"
        const val STYLE_FORCE_UPDATE = "force_update"

        private var appUpdateManager: AppUpdateManager? = null
        /**
         * The context is used only on the first call, to initialise preferences and analytics;
         * later calls return the same instance and ignore it.
         */
        fun getInstance(context: Context): AppUpdateManager {
            if (appUpdateManager == null) {
                appUpdateManager = AppUpdateManager()
                SharePreferenceUtils.initSharedPreferences(context)
                FirebaseAnalyticsUtils.init(context)
            }
            return this.appUpdateManager!!
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Stub method
    }

    override fun onActivityStarted(activity: Activity) {
        // Stub method
    }

    override fun onActivityResumed(activity: Activity) {
        // Stub method
    }

    override fun onActivityPaused(activity: Activity) {
        // Stub method
    }

    override fun onActivityStopped(activity: Activity) {
        // Stub method
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Stub method
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the activity passed to checkUpdateApp clears the reference.
        if (this.activityCurrent?.get() === activity) {
            this.activityCurrent = null
        }
    }

    /**
     * Resetting the session flag here lets the optional prompt appear again in the same session
     * once the style is reapplied.
     */
    fun setupUpdate(style: String, times: Int) {
        styleUpdate = style
        timesShowUpdateDialog = times
        isShowedOptionalUpdateDialogInSession = false
    }

    /**
     * If styleUpdate matches none of the three constants, no branch runs and the callback is never
     * invoked.
     */
    fun checkUpdateApp(activity: Activity, onShowInAppUpdate: (Boolean) -> Unit) {
        Log.e(TAG, "checkUpdateApp: $styleUpdate ", )
        activityCurrent = WeakReference(activity)
        when (styleUpdate) {
            STYLE_OFF_UPDATE -> {
                onShowInAppUpdate(false)
            }

            STYLE_OPTIONAL_UPDATE -> {
                AppUpdate.checkForAppUpdate(activity, object : AppUpdateListener {
                    override fun onConfirmUpdate(appUpdateInfo: AppUpdateInfo) {
                        handleConfirmedOptionalUpdate(appUpdateInfo, onShowInAppUpdate)
                    }

                    override fun onNoUpdate(appUpdateInfo: AppUpdateInfo) {
                        onShowInAppUpdate(false)
                    }
                })
            }

            STYLE_FORCE_UPDATE -> {
                AppUpdate.checkForAppUpdate(activity, object : AppUpdateListener {
                    override fun onConfirmUpdate(appUpdateInfo: AppUpdateInfo) {
                        handleConfirmedForceUpdate(appUpdateInfo, onShowInAppUpdate)
                    }

                    override fun onNoUpdate(appUpdateInfo: AppUpdateInfo) {
                        onShowInAppUpdate(false)
                    }
                })
            }
        }
    }

    private fun handleConfirmedForceUpdate(
        appUpdateInfo: AppUpdateInfo,
        onShowInAppUpdate: (Boolean) -> Unit
    ) {
        // If the activity has been destroyed, the method returns without invoking the callback.
        val activity = activityCurrent?.get() ?: return
        try {
            // The flow starts only while the activity's decor view is shown; otherwise nothing
            // happens and the callback is not called.
            val isShowInApp = activity.window.decorView.isShown
            if (isShowInApp) {
                onShowInAppUpdate(true)
                // The forced path passes true to startAppUpdate, the optional path passes false.
                AppUpdate.startAppUpdate(activity, appUpdateInfo, true)
            }
        } catch (e: Exception) {
            Log.e(TAG, "onConfirmUpdate: ", e)
        }
    }

    private fun handleConfirmedOptionalUpdate(
        appUpdateInfo: AppUpdateInfo,
        onShowInAppUpdate: (Boolean) -> Unit
    ) {
        if (isStartSessionFromOtherApp) {
            return
        }
        if (isShowedOptionalUpdateDialogInSession) {
            return
        }
        // Example: with times 3 and a stored count of 3 the callback gets false; with a stored
        // count of 2 the prompt shows and the count becomes 3.
        if (SharePreferenceUtils.getTimesShowedUpdateDialog() >= timesShowUpdateDialog) {
            // Dialog already shown the allowed number of times
            onShowInAppUpdate(false)
            return
        }
        if (!isShowedOptionalUpdateDialogInSession) {
            val activity = activityCurrent?.get() ?: return
            try {
                val isShowInApp = activity.window.decorView.isShown
                if (isShowInApp) {
                    // Marked before the flow starts, so any later confirmed check in this session
                    // returns early at the session check.
                    isShowedOptionalUpdateDialogInSession = true
                    onShowInAppUpdate(true)
                    FirebaseAnalyticsUtils.eventShowOptionalUpdate(appUpdateInfo.availableVersionCode())
                    // The persisted count rises only when the prompt is actually shown, never on
                    // skipped checks.
                    SharePreferenceUtils.setTimesShowedUpdateDialog(SharePreferenceUtils.getTimesShowedUpdateDialog() + 1)
                    AppUpdate.startAppUpdate(activity, appUpdateInfo, false)
                }
            } catch (e: Exception) {
                Log.e(TAG, "onConfirmUpdate: ", e)
            }
        }
    }

    fun onCheckResultUpdate(requestCode: Int, resultCode: Int, onShowInAppUpdate: (Boolean) -> Unit) {
        // Results for any other request code are ignored.
        if (requestCode == 1000) {
            if (resultCode != Activity.RESULT_OK) {
                Log.e(TAG, "Update flow failed! Result code: $resultCode")
                if (styleUpdate == STYLE_FORCE_UPDATE) {
                    val activity = activityCurrent?.get()
                    if (activity != null) {
                        // A failed or cancelled forced update runs the whole check again, which
                        // can relaunch the forced flow while the activity is still alive.
                        checkUpdateApp(activity,onShowInAppUpdate)
                    }
                    FirebaseAnalyticsUtils.logEvent("force_update_fail")
                } else {
                    FirebaseAnalyticsUtils.logEvent("optional_update_fail")
                }
            } else {
                if (styleUpdate == STYLE_FORCE_UPDATE) {
                    FirebaseAnalyticsUtils.logEvent("force_update_success")
                } else {
                    FirebaseAnalyticsUtils.logEvent("optional_update_success")
                }
            }
        }
    }

    fun checkNewAppVersionState(activity: Activity) {
        // Only tells AppUpdate whether the current style is forced; the other two styles are
        // passed the same way.
        AppUpdate.checkNewAppVersionState(activity, styleUpdate == STYLE_FORCE_UPDATE)
    }
}
