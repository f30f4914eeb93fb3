/*
 * Launches a single POST_NOTIFICATIONS request on Android 13 and later, triggered either by the
 * home route becoming resumed or by the first opening of the edit route inside the scan graph. A
 * saveable flag gates both triggers: once a request is launched, the whole inner block stops
 * composing. The home trigger also depends on a persisted DataStore counter and on whether the
 * document scan route was ever current. Both effects read the current back stack entry's route and
 * fire only when that entry's lifecycle is at least RESUMED.
 */
package com.zenbenix.simplescan.scanpdf.ui.permission

import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.zenbenix.simplescan.scanpdf.ui.destinations.DocumentScanScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.EditScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.edit.EditDocumentGraph
import com.zenbenix.simplescan.scanpdf.ui.scan.CameraScanGraph
import com.zenbenix.simplescan.scanpdf.ui.scan.DocumentScanGraph
import com.zenbenix.simplescan.scanpdf.ui.utils.rememberLifecycleState
import com.zenbenix.simplescan.scanpdf.ui.utils.rememberScreenOpenedCountFlow
import com.ramcosta.composedestinations.dynamic.routedIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The preferences DataStore delegate gives one store per process for this name; it holds only the
 * home request counter.
 */
private val Context.requestNotiPermissionDatastore by preferencesDataStore(name = "request_noti_permission_datastore")
/**
 * An absent value reads as 0, and the home trigger fires only while the stored value is 0, so a
 * written 1 blocks it on later launches.
 */
private val requestNotiInHomeCount = intPreferencesKey("request_noti_in_home_count")

@Composable
fun RequestNotificationPermissionHandler(navController: NavController) {
    val currentBackStackEntryState: State<NavBackStackEntry?> =
        navController.currentBackStackEntryAsState()
    // Kept across configuration changes and saved state; once true, the inner block below leaves
    // composition and its effects are cancelled.
    val requestNotiPermission = rememberSaveable { mutableStateOf(false) }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The non-null check here is what makes the later non-null assertions on the back stack
        // entry hold.
        if (currentBackStackEntryState.value != null && !requestNotiPermission.value) {
            // Becomes true once the scan route is seen as current; after that the home trigger
            // stays blocked for the saved session.
            val documentScanScreenPresented = rememberSaveable { mutableStateOf(false) }
            val notiPermissionState = rememberDsPermissionState(
                permission = android.Manifest.permission.POST_NOTIFICATIONS
            )
            val editScreenSpec = remember {
                EditScreenDestination.routedIn(EditDocumentGraph).routedIn(DocumentScanGraph)
            }
            // Keyed on the entry object, so each navigation rebuilds the derived route from the
            // new entry.
            val currentRoute by remember(currentBackStackEntryState.value) {
                derivedStateOf { currentBackStackEntryState.value!!.destination.route }
            }
            val isHomeCurrentDes by remember(currentBackStackEntryState.value) {
                derivedStateOf { currentRoute == HomeScreenDestination.route }
            }
            val documentScanScreenSpec = remember {
                DocumentScanScreenDestination.routedIn(CameraScanGraph).routedIn(DocumentScanGraph)
            }
            val currentBackStackEntry = currentBackStackEntryState.value!!
            // Used as an effect key so both effects re-run as the current entry moves through its
            // lifecycle, for example from STARTED to RESUMED.
            val currentBackStackEntryLifecycleState = rememberLifecycleState(currentBackStackEntry.lifecycle)
            val isEditScreenCurrentDes by remember(currentBackStackEntryState.value) {
                derivedStateOf { currentRoute == editScreenSpec.route }
            }
            val context = LocalContext.current

            // update DocumentScanScreen opened info
            LaunchedEffect(currentBackStackEntryLifecycleState.value) {
                // Re-checked on every lifecycle change of the current entry, so a visit to the
                // scan route is recorded even before it resumes.
                val isDocumentScanScreenCurrent = currentRoute == documentScanScreenSpec.route
                if (isDocumentScanScreenCurrent) {
                    documentScanScreenPresented.value = true
                }
            }

            // request notification permission the first time the home screen is shown
            LaunchedEffect(
                requestNotiPermission.value,
                isHomeCurrentDes,
                currentBackStackEntryLifecycleState.value
            ) {
                val dataStore = context.requestNotiPermissionDatastore
                // Reads one snapshot of the stored counter instead of collecting updates.
                val count = dataStore.data
                    .map { pref ->
                        pref[requestNotiInHomeCount] ?: 0
                    }.first()
                // Example: on a first install the home route resumes with count 0 and both flags
                // false, so 1 is written and the request launched; on a later launch count is 1
                // and nothing happens.
                if (isHomeCurrentDes &&
                    !requestNotiPermission.value &&
                    !documentScanScreenPresented.value &&
                    count == 0 &&
                    currentBackStackEntryLifecycleState.value.isAtLeast(Lifecycle.State.RESUMED)
                ) {
                    // update count up to 1, before the request and the flag change can restart
                    // this effect and cancel the write
                    dataStore.edit { pref -> pref[requestNotiInHomeCount] = (count + 1) }

                    notiPermissionState.launchPermissionRequest()
                    // Flipping this flag removes both effects from composition, so neither trigger
                    // can fire a second request in this session.
                    requestNotiPermission.value = true
                }
            }

            // request notification permission the first time the edit screen is opened
            val openedCount by rememberScreenOpenedCountFlow(editScreenSpec)
                .collectAsStateWithLifecycle(0)
            // The request count is a key so the condition is re-evaluated whenever this permission
            // state launches a request.
            LaunchedEffect(
                notiPermissionState.requestCount,
                openedCount,
                requestNotiPermission.value,
                isEditScreenCurrentDes,
                currentBackStackEntryLifecycleState.value,
            ) {
                // Fires only on the first counted edit opening: with openedCount 2, or after any
                // earlier request through this permission state, it is skipped.
                if (notiPermissionState.requestCount == 0 && openedCount == 1 &&
                    !requestNotiPermission.value &&
                    isEditScreenCurrentDes &&
                    currentBackStackEntryLifecycleState.value.isAtLeast(Lifecycle.State.RESUMED)
                ) {
                    notiPermissionState.launchPermissionRequest()
                    requestNotiPermission.value = true
                }
            }
        }
    }
}
