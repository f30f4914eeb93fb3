/*
 * Declares a marker annotation with no members, using Kotlin's default runtime retention.
 */
package com.elrino.core.mediastore.permission

annotation class ReadVideoPermission
