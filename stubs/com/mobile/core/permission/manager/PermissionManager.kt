// Stand-in for com.mobile.core's permission manager interface. This is a stand-in: something that
// can tell whether its permission is granted and ask for it.
package com.mobile.core.permission.manager

import com.mobile.core.permission.queue.PermissionResult

/** Stand-in permission requester. */
interface PermissionManager {
    fun isPermissionGranted(): Boolean

    /** Asks for the permission (if needed) and reports the outcome. */
    fun requestPermission(onResult: (PermissionResult) -> Unit)
}
