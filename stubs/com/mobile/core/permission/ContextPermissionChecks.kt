// Stand-in for com.mobile.core's Context permission extensions. This is a stand-in: receiver
// forms of the checks in PermissionChecks.kt.
@file:JvmName("ContextPermissionChecks")

package com.mobile.core.permission

import android.content.Context

/** True when notifications may be posted. */
fun Context.isGrantedPostNotification(): Boolean = isGrantedPostNotification(this)
