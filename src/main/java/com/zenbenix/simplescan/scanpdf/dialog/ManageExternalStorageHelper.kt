package com.zenbenix.simplescan.scanpdf.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DeprecatedSinceApi
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import registry.ActivityRegistry
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.AllowAccessDialog
import util.AnalyticsLogger
import util.StorageUtils

/**
 * Handles storage permission management for all API levels inside an AppCompatActivity.
 *
 * Responsibilities:
 *  - Register activity-result launchers for MANAGE_EXTERNAL_STORAGE (API 30+) and WRITE_EXTERNAL_STORAGE (API ≤29).
 *  - Provide helper methods to open the appropriate system settings page and to request permissions.
 *  - Display an in-app dialog prompting the user to grant access.
 *  - Expose reactive state flows for the storage code (`storageCodeFlow`) and permission status (`permissionStateFlow`).
 */
@SuppressLint("LongLogTag", "LogNotTimber")
class ManageExternalStorageHelper(
    private val activity: AppCompatActivity,
    private val onLeaveActivity: () -> Unit = { ActivityRegistry.instance.prepareExternalLaunch() },
    private val onManageExternalStorageResult: (Boolean) -> Unit = {},
    private val onRequestWriteExternalStorageResult: (Boolean) -> Unit = {},
    private val onAllFilePermissionResult: (Boolean) -> Unit = { isGranted ->
        AnalyticsLogger.instance.logPermissionResult(if (isGranted) "SUCCESS" else "FAILED")
    }
) {
    
    // State flows for storage and permission status
    private val _permissionState = MutableStateFlow(false)
    val permissionStateFlow: StateFlow<Boolean> = _permissionState.asStateFlow()
    
    // Starts from the persisted code; updateStorageCode keeps the flow and storage in step.
    private val _storageCodeFlow = MutableStateFlow(StorageUtils.getStorageCode())
    val storageCodeFlow: StateFlow<Int> = _storageCodeFlow.asStateFlow()
    
    // Activity result launchers
    private val manageExternalStorageLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val isGranted = checkStoragePermission()
            onManageExternalStorageResult(isGranted)
            onAllFilePermissionResult(isGranted)
        }
    
    // Launchers are registered while the helper is constructed, so it must be created before the
    // activity reaches STARTED; registering later throws.
    private val requestWriteExternalStoragePermissionLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            val isGranted = checkStoragePermission()
            // From Android 11 on, this result is ignored and neither callback fires; all-files
            // access reports through manageExternalStorageLauncher instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return@registerForActivityResult
            }
            if (isGranted) {
                StorageUtils.resetStorageCode()
                StorageUtils.markPermissionGranted()
            } else {
                // Each denial bumps the persisted storage code and publishes the new value to
                // storageCodeFlow.
                updateStorageCode()
            }
            onRequestWriteExternalStorageResult(isGranted)
            onAllFilePermissionResult(isGranted)
        }

    init {
        // Re-check the permission on every lifecycle change
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Runs on every lifecycle event, including the return from settings, so
                // permissionStateFlow stays current; the return value is unused here.
                checkStoragePermission()
            }
        })
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun createAllFilesAccessIntent(): Intent {
        val uri = Uri.fromParts("package", activity.packageName, null)
        val primary = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
        // Uses the per-app all-files page when a handler exists, and otherwise the general
        // all-files list, where the user must find the app.
        return if (primary.resolveActivity(activity.packageManager) != null) {
            primary
        } else {
            Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
        }
    }
    
    /**
     * Update storage code
     */
    fun updateStorageCode() {
        StorageUtils.increaseStorageCode()
        val newStorageCode = StorageUtils.getStorageCode()
        _storageCodeFlow.value = newStorageCode
    }
    
    /**
     * Check storage permission and update state
     */
    fun checkStoragePermission(): Boolean {
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageUtils.hasAllFilesAccess()
        } else {
            ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == 
                android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        // Published on every check, even when unchanged; a StateFlow does not re-emit equal
        // values.
        _permissionState.value = hasPermission
        return hasPermission
    }
    
    /**
     * Open app settings for write external storage permission
     */
    @DeprecatedSinceApi(api = Build.VERSION_CODES.R)
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
        
        // Notify about leaving the activity
        onLeaveActivity()
        
        // Set up observer to detect when user returns
        activity.lifecycleScope.launch {
            // An observer added while the activity is still resumed gets onResume at once. The
            // delay lets the settings screen pause this activity first, so onResume fires when the
            // user comes back.
            delay(1000)
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    // Check permission status when user returns
                    val isGranted = checkStoragePermission()
                    onRequestWriteExternalStorageResult(isGranted)
                    onAllFilePermissionResult(isGranted)
                    // Remove observer after first use
                    owner.lifecycle.removeObserver(this)
                }
                
                override fun onDestroy(owner: LifecycleOwner) {
                    // Drops the observer if the activity is destroyed before the user returns, so
                    // it is never left attached.
                    owner.lifecycle.removeObserver(this)
                }
            })
        }
    }
    
    /**
     * Launch manage external storage settings (Android 11+) using the configured launcher
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun launchManageAllFilesAccess() {
        val intent = createAllFilesAccessIntent()
        manageExternalStorageLauncher.launch(intent)
        onLeaveActivity()
    }
    
    /**
     * Request write external storage permission (Android 10 and below) using the configured launcher
     */
    @DeprecatedSinceApi(api = Build.VERSION_CODES.R)
    fun requestWritePermission() {
        requestWriteExternalStoragePermissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    
    /**
     * Show allow access dialog
     */
    fun showAllowAccessDialog(
        onAllowAccess: () -> Unit = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                launchManageAllFilesAccess()
            } else {
                openAppSettings()
            }
        },
        onNotNow: () -> Unit = {}
    ) {
        // Create the dialog instance to show it
        val dialog = AllowAccessDialog(
            activity = activity,
            onAllowAccess = onAllowAccess,
            onNotNow = onNotNow
        )
        dialog.show()
        StorageUtils.markAllowAccessDialogShown()
    }

    companion object {
    }
}
