/*
 * Tracks and requests broad storage access for a single activity. On Android 11 and later, access
 * means all-files access granted on a system settings screen; on older versions it means the
 * WRITE_EXTERNAL_STORAGE runtime permission. Both result launchers are registered while the helper
 * is constructed, so it must be created before the activity is started. checkStoragePermission is
 * the only writer of storageStateFlow and runs on every lifecycle event and on both launcher
 * results. Callers are notified through constructor callbacks.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DeprecatedSinceApi
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleEventObserver
import appopen.ResumeAdController
import dialog.AllFilesAccessDialog
import helper.AnalyticsTracker
import helper.StorageAccessUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@SuppressLint("LongLogTag", "LogNotTimber")
class ManageExternalStorageHelper(
    private val activity: AppCompatActivity,
    private val onLeaveActivity: () -> Unit = { ResumeAdController.disableNextResume() },
    private val onManageExternalStorageResult: (Boolean) -> Unit = {},
    private val onRequestWriteExternalStorageResult: (Boolean) -> Unit = {},
    private val onAllFilePermissionResult: (Boolean) -> Unit = {
        AnalyticsTracker.logAllFilesPermissionResult(if (it) "SUCCESS" else "FAILED")
    }
) {
    // Starts false and holds the latest result of checkStoragePermission.
    private val _storageStateFlow = MutableStateFlow(false)
    val storageStateFlow = _storageStateFlow.asStateFlow()

    // Seeded from StorageAccessUtils and refreshed only by resetStoragePath.
    private val _resultCodeFlow = MutableStateFlow(StorageAccessUtils.getPermissionState())
    val resultCodeFlow = _resultCodeFlow.asStateFlow()

    // The returned result code is ignored; access is re-read directly, and both callbacks receive
    // the same value.
    private val allFilesAccessLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            val granted = checkStoragePermission()
            onManageExternalStorageResult(granted)
            onAllFilePermissionResult(granted)
        }

    private val writePermissionLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            val granted = checkStoragePermission()
            // On Android 11+ the result is delivered through the all-files access flow instead
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return@registerForActivityResult
            }
            // When granted, StorageAccessUtils is told the permission was granted, then that
            // storage is ready. When denied, the path state is reset and resultCodeFlow is
            // refreshed.
            if (granted) {
                StorageAccessUtils.onPermissionGranted()
                StorageAccessUtils.onStorageReady()
            } else {
                resetStoragePath()
            }
            onRequestWriteExternalStorageResult(granted)
            onAllFilePermissionResult(granted)
        }

    init {
        // Adding the observer replays events up to the current state, so storageStateFlow is set
        // at once and then again on each later event, including the resume after returning from
        // settings.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, _ ->
            checkStoragePermission()
        })
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun createAllFilesAccessIntent(): Intent {
        // A package Uri points the settings screen at this app's own toggle.
        val packageUri = Uri.fromParts("package", activity.packageName, null)

        // Fall back to the generic settings screen when the app-specific one is unavailable
        return Intent(
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
            packageUri
        ).let { intent ->
            if (intent.resolveActivity(activity.packageManager) == null) {
                Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            } else {
                intent
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun openAllFilesSettings() {
        val intent = createAllFilesAccessIntent()
        allFilesAccessLauncher.launch(intent)
        // Runs after launching settings; the default callback calls
        // ResumeAdController.disableNextResume before the user comes back.
        onLeaveActivity()
    }

    @DeprecatedSinceApi(api = Build.VERSION_CODES.R)
    fun requestWritePermission() {
        // The outcome arrives in writePermissionLauncher; on Android 11 and later that callback
        // returns early and fires no callbacks.
        writePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    // Also a side effect: it publishes the result to storageStateFlow before returning it.
    fun checkStoragePermission(): Boolean {
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageAccessUtils.hasAllFilesAccess()
        } else {
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        _storageStateFlow.value = result
        return result
    }

    // The denial path: StorageAccessUtils records the denial, and the resulting state is published
    // on resultCodeFlow.
    fun resetStoragePath() {
        StorageAccessUtils.onPermissionDenied()
        _resultCodeFlow.value = StorageAccessUtils.getPermissionState()
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun showAllFilesAccessDialog(
        onAllowAccess: () -> Unit = {
            openAllFilesSettings()
        },
        onNotNow: () -> Unit = {}
    ) {
        // The dialog is shown first and then recorded as shown. By default, "allow" opens the
        // all-files settings screen and "not now" does nothing.
        AllFilesAccessDialog(activity, onAllowAccess, onNotNow).show()
        StorageAccessUtils.onAllFilesDialogShown()
    }
}
