package com.zenbenix.simplescan.scanpdf.utils

import com.core.remoteconfig.extension.remoteData
import com.elrino.inappupdate.AppUpdateManager
import com.zenbenix.simplescan.scanpdf.DocscanApplication

/**
 * Applies the remote in-app update settings (update style and how often to ask) to the app's
 * [AppUpdateManager].
 */
object InAppUpdate {
    fun setupAppUpdate() {
        AppUpdateManager.getInstance(DocscanApplication.instance).setupUpdate(
            remoteData.getInAppUpdateType(),
            remoteData.getInAppUpdateTimeShow(),
        )
    }
}
