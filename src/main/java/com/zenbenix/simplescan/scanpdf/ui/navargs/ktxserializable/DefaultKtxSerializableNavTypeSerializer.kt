/*
 * Converts navigation argument values to and from route strings. A value is JSON-encoded with the
 * given serializer, and the resulting bytes are base64-wrapped so the route holds only base64
 * characters. The byte-array methods are public so the same encoding can be used outside routes.
 */
package com.zenbenix.simplescan.scanpdf.ui.navargs.ktxserializable

import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.base64ToByteArray
import com.ramcosta.composedestinations.navargs.utils.toBase64Str
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * Nav-arg serializer for kotlinx-serializable types: JSON bytes, base64 in routes.
 */
@OptIn(ExperimentalSerializationApi::class)
public class DefaultKtxSerializableNavTypeSerializer<T : Any>(
    private val serializer: KSerializer<T>,
) : DestinationsNavTypeSerializer<T> {

    override fun toRouteString(value: T): String =
        toByteArray(value).toBase64Str()

    /**
     * This is the exact inverse of toRouteString: base64 back to bytes, then JSON decode. A string
     * not produced by toRouteString can fail at either step.
     */
    override fun fromRouteString(routeStr: String): T =
        fromByteArray(routeStr.base64ToByteArray())

    public fun toByteArray(value: T): ByteArray =
        ByteArrayOutputStream().use {
            // Uses the default Json instance, so decoding fails on any key the serializer does not
            // know.
            Json.encodeToStream(serializer, value, it)
            // Read only after encodeToStream has returned, when all the bytes are written.
            it.toByteArray()
        }

    public fun fromByteArray(bytes: ByteArray): T =
        ByteArrayInputStream(bytes).use {
            Json.decodeFromStream(serializer, it)
        }
}
