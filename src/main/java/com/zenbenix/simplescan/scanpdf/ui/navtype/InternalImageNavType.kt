/*
 * Carries a single, possibly null InternalImage as a navigation argument. In routes,
 * serializeValue writes the URL-encoded serializer string and parseValue reads it back. A null
 * value is written as the percent-encoded form of the marker that parseValue compares against, so
 * both directions agree.
 */
package com.zenbenix.simplescan.scanpdf.ui.navtype

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.ui.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.DestinationsNavType

/**
 * Bundles and SavedStateHandle hold the image as serialized bytes; only routes use the serializer's
 * string form.
 */
class InternalImageNavType(
    private val stringSerializer: DefaultKtxSerializableNavTypeSerializer<InternalImage>,
) : DestinationsNavType<InternalImage?>() {

    /**
     * A missing key and a stored null both give null. This matches put, which stores null bytes
     * for a null image.
     */
    override fun get(bundle: Bundle, key: String): InternalImage? {
        return bundle.getByteArray(key)?.let { stringSerializer.fromByteArray(it) }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): InternalImage? {
        return savedStateHandle.get<ByteArray>(key)?.let { stringSerializer.fromByteArray(it) }
    }

    override fun parseValue(value: String): InternalImage? {
        // "\u0002null\u0003" is the decoded marker for a null argument
        return if (value == "\u0002null\u0003") null else stringSerializer.fromRouteString(value)
    }

    override fun put(bundle: Bundle, key: String, value: InternalImage?) {
        bundle.putByteArray(key, value?.let { stringSerializer.toByteArray(it) })
    }

    override fun serializeValue(value: InternalImage?): String {
        return if (value == null) "%02null%03" else Uri.encode(stringSerializer.toRouteString(value))
    }
}

/**
 * Shared instance backed by InternalImage.serializer(), used for both the byte form and the string
 * form.
 */
internal val internalImageNavType =
    InternalImageNavType(DefaultKtxSerializableNavTypeSerializer(InternalImage.serializer()))
