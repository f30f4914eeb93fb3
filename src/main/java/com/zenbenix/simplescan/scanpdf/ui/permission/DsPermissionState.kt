/*
 * Wraps an Accompanist PermissionState, forwarding status and permission unchanged while keeping
 * request progress in Compose state owned by the caller. launchPermissionRequest marks a request
 * as pending, then either starts the delegate's system request or calls onShortCircuit, a choice
 * fixed at construction. requesting merges that pending flag with goToSettings, so callers watch
 * one value whether they await a system result or a return from settings.
 */
package com.zenbenix.simplescan.scanpdf.ui.permission

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

@OptIn(ExperimentalPermissionsApi::class)
class DsPermissionState(
    private val delegate: PermissionState,
    goToSettingsState: MutableState<Boolean>,
    requestCountState: State<Int>,
    private val requestingState: MutableState<Boolean>,
    private val shouldLaunchOrShortCircuit: Boolean,
    private val onShortCircuit: () -> Unit,
) : PermissionState {
    /**
     * While true, [requesting] is also true.
     */
    var goToSettings by goToSettingsState

    companion object {
        const val REQUEST_COUNT_NA = -1
    }

    override val status: PermissionStatus
        get() =
            delegate.status

    override val permission: String
        get() = delegate.permission

    val requestCount by requestCountState

    /**
     * If true, we are awaiting the result after requesting the permission.
     */
    val requesting: Boolean by derivedStateOf {
        requestingState.value || goToSettings
    }

    override fun launchPermissionRequest() {
        // Set before the branch, so requesting turns true on the short-circuit path too; this
        // class never clears it.
        requestingState.value = true
        if (shouldLaunchOrShortCircuit) {
            delegate.launchPermissionRequest()
        } else {
            onShortCircuit()
        }
    }
}
