// Stand-in for com.mobile.core's PermissionNextAction. This is a stand-in: what a permission
// queue does after one request.
package com.mobile.core.permission.queue

/** Stand-in: when to go on to the next queued permission. */
sealed interface PermissionNextAction {
    /** Go on whatever the result. */
    data object NextAtAll : PermissionNextAction
}
