// Stand-in for com.mobile.core's PermissionQueue. This is a stand-in: asks for queued
// permissions one after another, then calls back.
package com.mobile.core.permission.queue

import com.mobile.core.permission.manager.PermissionManager

/** Stand-in sequential permission requester. */
class PermissionQueue {
    private val queue = ArrayDeque<Pair<PermissionManager, PermissionNextAction>>()

    fun enqueue(manager: PermissionManager, nextAction: PermissionNextAction): PermissionQueue = apply {
        queue.addLast(manager to nextAction)
    }

    /** Requests each queued permission in order, then runs [onCompleted]. */
    fun executePermissions(onCompleted: () -> Unit) {
        val next = queue.removeFirstOrNull()
        if (next == null) {
            onCompleted()
            return
        }
        val (manager, nextAction) = next
        manager.requestPermission {
            when (nextAction) {
                PermissionNextAction.NextAtAll -> executePermissions(onCompleted)
            }
        }
    }
}
