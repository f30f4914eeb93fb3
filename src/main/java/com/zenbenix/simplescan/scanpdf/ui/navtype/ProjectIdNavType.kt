/*
 * Carries a nullable ProjectId as a navigation argument. It is stored as bytes in bundles and
 * saved state, and as URL-encoded serializer text in routes. put and both get overloads go through
 * the private byte helpers, so the byte format stays consistent across all three. A null value is
 * written as the percent-encoded marker that parseValue checks for.
 */
package com.zenbenix.simplescan.scanpdf.ui.navtype

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.DestinationsNavType

class ProjectIdNavType(
    private val serializer: DefaultKtxSerializableNavTypeSerializer<ProjectId>,
) : DestinationsNavType<ProjectId?>() {

    override fun get(bundle: Bundle, key: String): ProjectId? {
        return bundle.getByteArray(key)?.let {
            fromByteArray(it)
        }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): ProjectId? {
        return savedStateHandle.get<ByteArray>(key)?.let {
            fromByteArray(it)
        }
    }

    override fun parseValue(value: String): ProjectId? {
        // "\u0002null\u0003" is the decoded marker for a null argument
        return if (value == "\u0002null\u0003") null else serializer.fromRouteString(value)
    }

    override fun put(bundle: Bundle, key: String, value: ProjectId?) {
        bundle.putByteArray(key, value?.let { toByteArray(it) })
    }

    override fun serializeValue(value: ProjectId?): String {
        return if (value == null) "%02null%03" else Uri.encode(serializer.toRouteString(value))
    }

    /**
     * Both get overloads read through this helper, so bundle and saved-state values must hold the
     * bytes that toByteArray produces.
     */
    private fun fromByteArray(bytes: ByteArray): ProjectId {
        return serializer.fromByteArray(bytes)
    }

    private fun toByteArray(value: ProjectId): ByteArray {
        return serializer.toByteArray(value)
    }
}

/**
 * Shared instance backed by ProjectId.serializer(); parseValue and serializeValue use its
 * route-string form.
 */
internal val projectIdNavType =
    ProjectIdNavType(DefaultKtxSerializableNavTypeSerializer(ProjectId.serializer()))
