package com.elrino.inappupdate.listener

import com.google.android.play.core.appupdate.AppUpdateInfo

/** Result of an update check: an update is available (confirm) or not. */
interface AppUpdateListener {
    fun onConfirmUpdate(appUpdateInfo: AppUpdateInfo)

    fun onNoUpdate(appUpdateInfo: AppUpdateInfo)
}
