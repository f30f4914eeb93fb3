/*
 * Carries whether a requested permission ended up granted.
 */
package com.mobile.core.permission.queue

data class PermissionResult(val isGranted: Boolean)
