// Stand-in for com.mobile.core's SinglePermissionManager. This is a stand-in: asks for one
// runtime permission through the Activity Result API and checks it with ContextCompat.
package com.mobile.core.permission.manager.impl

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.mobile.core.permission.manager.PermissionManager
import com.mobile.core.permission.queue.PermissionResult

/**
 * Stand-in manager of one runtime permission. It must be created before the activity is started
 * (e.g. as a property), since it registers an activity result launcher.
 */
class SinglePermissionManager(
    private val activity: ComponentActivity,
    private val permission: String,
) : PermissionManager {
    private var pendingResult: ((PermissionResult) -> Unit)? = null

    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        val callback = pendingResult
        pendingResult = null
        callback?.invoke(PermissionResult(isGranted))
    }

    override fun isPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    override fun requestPermission(onResult: (PermissionResult) -> Unit) {
        if (isPermissionGranted()) {
            onResult(PermissionResult(true))
            return
        }
        pendingResult = onResult
        launcher.launch(permission)
    }
}
