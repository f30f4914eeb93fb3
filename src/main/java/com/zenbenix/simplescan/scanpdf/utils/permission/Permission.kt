package com.zenbenix.simplescan.scanpdf.utils.permission

import kotlin.jvm.JvmInline

/**
 * This value class represents a given manifest permission.
 */
@JvmInline
value class Permission(val manifestPermission: String)
