/*
 * Tracks and requests broad file-storage access, using MANAGE_EXTERNAL_STORAGE on API 30 and above
 * and WRITE_EXTERNAL_STORAGE below. Both activity-result launchers are registered when the helper
 * is constructed, so it must be created before its activity reaches STARTED. Each result path
 * re-checks access through isWritePermissionGranted, which also publishes the answer to
 * storagePermissionGranted. A lifecycle observer repeats that check on every activity event, so
 * the flow picks up changes made in the system settings screen. The injected counter keeps a
 * per-permission request count that is incremented or reset as prompts and results occur.
 */
package com.zenbenix.simplescan.scanpdf.utils.permission

import org.koin.core.annotation.KoinInternalApi
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope

/**
 * This helper class is used to deal with `MANAGE_EXTERNAL_STORAGE` (api 30 and above) and
 * `WRITE_EXTERNAL_STORAGE` (below api 30) permission
 */
@OptIn(KoinInternalApi::class)
class ManageExternalStorageHelper(
    private val activity: AppCompatActivity,
    private val onLeaveActivity: () -> Unit = {},
    private val onManageExternalStorageResult: (Boolean) -> Unit = {},
    private val onRequestWriteExternalStorageResult: (Boolean) -> Unit = {},
    private val onAllFilePermissionResult: (Boolean) -> Unit = {},
    internal val counter: PermissionRequestCounterDataSource = activity.getKoinScope().get(),
    private val coroutineScope: CoroutineScope = activity.lifecycle.coroutineScope,
) {
    companion object {
        const val TAG = "ManageExternalStorageHelper"
    }

    // Picked once at construction. It is also the key used to read the deny count and, below API
    // 30, to reset or increment it.
    internal val permission = Permission(
        if (android11) Manifest.permission.MANAGE_EXTERNAL_STORAGE
        else Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    // Starts false and stays false until the first grant check runs, either on the first lifecycle
    // event or on an explicit call.
    private val _storagePermissionGranted = MutableStateFlow(false)
    val storagePermissionGranted = _storagePermissionGranted.asStateFlow()

    // Read once at construction, so it does not follow later increments or resets made by this
    // helper.
    val manageExternalStorageDenyCount = counter.getPermissionCount(permission.manifestPermission)

    private val android11: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    // Prefers the per-app all-files-access screen addressed by a package URI. If no activity
    // resolves that intent, it falls back to the general all-files-access list.
    private val intentToManageAppAllFilesAccessPermissionScreen: Intent
        get() = run {
            return@run Intent(
                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.fromParts("package", activity.packageName, null),
            ).takeIf { it.resolveActivity(activity.packageManager) != null }
                ?: Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
        }

    /**
     * This function is used to check if [Manifest.permission.MANAGE_EXTERNAL_STORAGE] (android 11 and above)
     * or [Manifest.permission.WRITE_EXTERNAL_STORAGE] (below android 11) is granted.
     */
    fun isWritePermissionGranted(): Boolean {
        // The result is written to the state flow before it is returned, so direct callers and
        // collectors of storagePermissionGranted see the same value.
        val granted = activity.getGranted(
            permission = Permission(
                manifestPermission = if (android11) Manifest.permission.MANAGE_EXTERNAL_STORAGE
                else Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ),
        ).also {
            _storagePermissionGranted.value = it
        }
        return granted
    }

    /**
     * This method is used to navigate to the
     * [Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION] screen
     */
    fun navigateToManageAppAllFilesAccessPermissionScreen() {
        val intent = intentToManageAppAllFilesAccessPermissionScreen
        openAllFileAccessScreenLauncher.launch(intent)
        // Runs right after launch, before the settings screen returns a result.
        onLeaveActivity()
    }

    /**
     * This method is used to request [Manifest.permission.WRITE_EXTERNAL_STORAGE] permission.
     * It may or may not show a permission dialog depending whether user allowed or denied this permission
     * previously.
     */
    fun requestWriteExternalStorage() {
        requestWriteExternalStorageLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * This method records a prompt for [Manifest.permission.MANAGE_EXTERNAL_STORAGE]
     * by incrementing its request counter.
     */
    fun showV1PromptManageExternalStorageDialog(
        onAllowAccess: () -> Unit = {
            navigateToManageAppAllFilesAccessPermissionScreen()
        },
        onNotNow: () -> Unit = {}
    ) {
        Log.d(TAG, "showV1PromptManageExternalStorageDialog: ")

        // NonCancellable lets the counter update finish even if the lifecycle scope is cancelled,
        // for example when the activity is destroyed.
        coroutineScope.launch(NonCancellable) {
            // Always counts under the MANAGE_EXTERNAL_STORAGE key, even below API 30 where the
            // permission field holds WRITE_EXTERNAL_STORAGE.
            counter.incrementCounter(permission = Permission(manifestPermission = Manifest.permission.MANAGE_EXTERNAL_STORAGE).manifestPermission)
        }
    }

    // The settings screen returns no grant flag, so access is re-read on return and the same value
    // is passed to both callbacks.
    private val openAllFileAccessScreenLauncher = activity
        .registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            val writePermissionGranted = isWritePermissionGranted()
            onManageExternalStorageResult(writePermissionGranted)
            onAllFilePermissionResult(writePermissionGranted)
        }

    private val requestWriteExternalStorageLauncher = activity
        .registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { granted: Boolean ->
            val writePermissionGranted = isWritePermissionGranted()
            // On API 30 and above this path stops after refreshing the flow: the counter is not
            // touched and neither callback runs.
            if (android11) return@registerForActivityResult
            // A grant resets the stored count for this permission, and a denial increments it.
            coroutineScope.launch(NonCancellable) {
                if (writePermissionGranted) {
                    counter.resetCounter(permission.manifestPermission)
                } else {
                    counter.incrementCounter(permission.manifestPermission)
                }
            }
            onRequestWriteExternalStorageResult(writePermissionGranted)
            onAllFilePermissionResult(writePermissionGranted)
        }

    init {
        activity.lifecycle.addObserver(
            object : androidx.lifecycle.LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event
                ) {
                    // Runs on every event, including ON_RESUME after returning from settings,
                    // which keeps the flow current. The returned Boolean is discarded.
                    isWritePermissionGranted()

                }
            }
        )
    }
}
