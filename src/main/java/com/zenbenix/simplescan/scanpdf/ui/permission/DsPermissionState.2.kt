/*
 * Builds a Compose permission state that wraps the Accompanist permission state and keeps a
 * per-permission count in Preferences DataStore: denied results since the last grant. The stored
 * count is collected into requestCountState. A dialog result, a short circuit, or a grant seen
 * after going to settings each goes through handlePermissionResult, which writes the new count
 * before calling onPermissionResult. Two saveable flags are shared with the returned state: one
 * marks a pending request and is cleared once a dialog result is handled, and the other marks a
 * trip to settings.
 */
package com.zenbenix.simplescan.scanpdf.ui.permission

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Declared at top level so the delegate yields a single DataStore per process for this file name.
 */
private val Context.permissionCountDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "permission_count_data_store"
)

/**
 * Remember the permission state.
 *
 * @param permission The permission to request. Use one of `android.Manifest.permission`.
 * @param autoRequest Auto-request flag passed to [DsPermissionState].
 * @param dataStore Datastore to save the how many times the app has asked the permission.
 * @param onPermissionResult Callback when receiving permission result.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberDsPermissionState(
    permission: String,
    autoRequest: Boolean = true,
    dataStore: DataStore<Preferences> = LocalContext.current.permissionCountDataStore,
    onPermissionResult: (granted: Boolean, requestCount: Int) -> Unit = { _, _ -> },
): DsPermissionState {
    // The permission string is part of the key, so each permission keeps its own counter.
    val dsPermissionRequestCountKey = intPreferencesKey(name = "ds-permission-request-count-$permission")

    // Stays at -1 until DataStore first emits; a missing key reads as 0.
    val permissionRequestCount = dataStore.data
        .map { database -> database[dsPermissionRequestCountKey] ?: 0 }
        .collectAsStateWithLifecycle(initialValue = -1)

    val coroutineScope = rememberCoroutineScope()
    // Keyed on permission, so a different permission starts with the flag cleared.
    val goToSettings = rememberSaveable(permission) { mutableStateOf(false) }
    val shouldWaitResultAfterRequestAgain = rememberSaveable { mutableStateOf(false) }

    // Stores the updated request count, then reports the result
    suspend fun handlePermissionResult(granted: Boolean) {
        // The count is read back from the edited preferences, so the callback gets exactly what
        // was written.
        val storedPreferences = dataStore.edit { database ->
            database[dsPermissionRequestCountKey] = if (granted) {
                // Reset number when permission has been granted
                0
            } else {
                // A denial that lands while the count is still -1 stores 0.
                permissionRequestCount.value + 1
            }
        }
        onPermissionResult(granted, storedPreferences[dsPermissionRequestCountKey] ?: 0)
    }

    // The dialog callback captured below always calls the latest closure, not the one from the
    // first composition.
    val updatedOnPermissionResult by rememberUpdatedState(
        newValue = ::handlePermissionResult
    )

    val permissionStatus = rememberPermissionState(
        permission = permission,
        onPermissionResult = { granted: Boolean ->
            coroutineScope.launch {
                updatedOnPermissionResult(granted)
                // Cleared only after the count is written and reported.
                shouldWaitResultAfterRequestAgain.value = false
            }
        }
    )

    // Rebuilt only when the wrapped status object or autoRequest changes; the short circuit
    // reports the current status through the same counting path.
    val remember = remember(permissionStatus, autoRequest) {
        DsPermissionState(
            delegate = permissionStatus,
            goToSettingsState = goToSettings,
            requestCountState = permissionRequestCount,
            requestingState = shouldWaitResultAfterRequestAgain,
            shouldLaunchOrShortCircuit = autoRequest,
            onShortCircuit = {
                coroutineScope.launch { updatedOnPermissionResult(permissionStatus.status.isGranted) }
            }
        )
    }

    LaunchedEffect(
        key1 = goToSettings.value,
        key2 = permissionStatus.status
    ) {
        // Runs when either key changes, so a grant made in settings is reported once and the flag
        // is then cleared.
        if (permissionStatus.status == PermissionStatus.Granted && goToSettings.value) {
            updatedOnPermissionResult(true)
            goToSettings.value = false
        }
    }

    return remember
}
