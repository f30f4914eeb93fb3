/*
 * Reads a Firebase remote config value as a Boolean.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import kotlin.reflect.KClass

internal object BooleanRemoteConfigValueReader {
    fun invoke(configValue: FirebaseRemoteConfigValue): Boolean {
        val valueClass: KClass<*> = Boolean::class
        // valueClass is always Boolean::class, so only the asBoolean branch runs, and its result
        // passes the cast to Boolean; the other branches and the throw are never reached.
        return when (valueClass) {
            String::class -> configValue.asString()
            Int::class -> configValue.asLong().toInt()
            Long::class -> configValue.asLong()
            Boolean::class -> configValue.asBoolean()
            Double::class -> configValue.asDouble()
            ByteArray::class -> configValue.asByteArray()
            else -> throw IllegalArgumentException("Unsupported ${Boolean::class.qualifiedName}")
        } as Boolean
    }
}
