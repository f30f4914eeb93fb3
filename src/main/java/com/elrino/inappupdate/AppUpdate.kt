package com.elrino.inappupdate

import android.app.Activity
import android.util.Log
import com.elrino.inappupdate.listener.AppUpdateListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The Play in-app update calls: check for an update, start the flow (immediate when forced,
 * flexible otherwise) with request code [REQUEST_CODE_UPDATE], and resume an update on return.
 */
object AppUpdate {
    const val REQUEST_CODE_UPDATE = 1000
    private const val TAG = "AppUpdate"

    fun checkForAppUpdate(activity: Activity, listener: AppUpdateListener) {
        AppUpdateManagerFactory.create(activity).appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    listener.onConfirmUpdate(info)
                } else {
                    listener.onNoUpdate(info)
                }
            }
            .addOnFailureListener { Log.e(TAG, "checkForAppUpdate: ", it) }
    }

    fun startAppUpdate(activity: Activity, appUpdateInfo: AppUpdateInfo, isForceUpdate: Boolean) {
        val type = if (isForceUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        if (!appUpdateInfo.isUpdateTypeAllowed(type)) return
        AppUpdateManagerFactory.create(activity)
            .startUpdateFlowForResult(appUpdateInfo, type, activity, REQUEST_CODE_UPDATE)
    }

    /**
     * On return to the app: a forced update still in progress is shown again, and a downloaded
     * flexible update is installed.
     */
    fun checkNewAppVersionState(activity: Activity, isForceUpdate: Boolean) {
        val manager = AppUpdateManagerFactory.create(activity)
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (isForceUpdate &&
                info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                manager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE_UPDATE)
            } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
                manager.completeUpdate()
            }
        }
    }
}
