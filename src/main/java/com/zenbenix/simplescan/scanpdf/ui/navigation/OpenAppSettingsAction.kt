/*
 * Opens the system app settings through the app state, then sets goToSettings on the camera
 * permission state to record that the user was sent there.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import com.zenbenix.simplescan.scanpdf.ui.DsAppState
import com.zenbenix.simplescan.scanpdf.ui.permission.DsPermissionState

internal class OpenAppSettingsAction(
    private val dsAppState: DsAppState,
    private val cameraPermissionState: DsPermissionState
) : () -> Unit {
    override fun invoke() {
        dsAppState.openSettingApp()
        cameraPermissionState.goToSettings = true
    }
}
