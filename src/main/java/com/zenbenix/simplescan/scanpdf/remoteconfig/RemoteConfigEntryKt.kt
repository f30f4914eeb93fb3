/*
 * Converts a remote config value to the type given by the caller's reified type argument.
 */
@file:JvmName("RemoteConfigEntryKt")

package com.zenbenix.simplescan.scanpdf.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

inline fun <reified V> FirebaseRemoteConfigValue.getValue(): V {
    val value = when (V::class) {
        String::class -> asString()
        // Int is read as a Long and truncated, so 4294967297 becomes 1.
        Int::class -> asLong().toInt()
        Long::class -> asLong()
        Boolean::class -> asBoolean()
        Double::class -> asDouble()
        ByteArray::class -> asByteArray()
        else -> throw IllegalArgumentException("Unsupported ${V::class.qualifiedName}")
    }

    return value as V
}
