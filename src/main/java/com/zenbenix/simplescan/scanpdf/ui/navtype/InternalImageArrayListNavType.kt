/*
 * Converts ArrayList<InternalImage> navigation arguments between bundles, saved state and route
 * text, using one InternalImage serializer for every item. Bundles and saved state hold a list of
 * per-item strings. Routes carry a bracketed list joined with "%2C", which serializeValue
 * URL-encodes and parseValue splits apart again. A null list travels as a marker string.
 */
package com.zenbenix.simplescan.scanpdf.ui.navtype

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.elrino.core.data.model.InternalImage
import com.zenbenix.simplescan.scanpdf.ui.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.DestinationsNavType

internal val internalImageArrayListNavType =
    InternalImageArrayListNavType(DefaultKtxSerializableNavTypeSerializer(InternalImage.serializer()))

/**
 * Bundles hold the list as the items' route strings, read back through the same serializer.
 */
class InternalImageArrayListNavType(
    private val serializer: DefaultKtxSerializableNavTypeSerializer<InternalImage>,
) : DestinationsNavType<ArrayList<InternalImage>?>() {
    override fun put(bundle: Bundle, key: String, value: ArrayList<InternalImage>?) {
        bundle.putStringArrayList(key, value?.mapTo(ArrayList()) { serializer.toRouteString(it) })
    }

    override fun get(bundle: Bundle, key: String): ArrayList<InternalImage>? {
        return bundle.getStringArrayList(key)?.mapTo(ArrayList()) { serializer.fromRouteString(it) }
    }

    // The null marker and "[]" are checked before the brackets are stripped. Without this, an
    // empty list would reach fromRouteString as one empty-string item.
    override fun parseValue(value: String): ArrayList<InternalImage>? {
        // "\u0002null\u0003" is the decoded marker for a null argument
        return if (value == "\u0002null\u0003") {
            null
        } else if (value == "[]") {
            arrayListOf()
        } else {
            // Drops the first and last characters without checking them, so the value must be
            // wrapped in brackets. For example, "[a%2Cb]" becomes "a%2Cb", which then splits into
            // "a" and "b".
            val removeSurroundingSquareBracket = value.subSequence(1, value.length - 1)

            val splitByComma = removeSurroundingSquareBracket.split("%2C")
            splitByComma.mapTo(ArrayList()) { serializer.fromRouteString(it) }
        }
    }

    override fun serializeValue(value: ArrayList<InternalImage>?): String {
        return value?.let {
            val commaSeparatedItems = it.joinToString("%2C") {
                serializer.toRouteString(it)
            }

            val encodedList = "[${commaSeparatedItems}]"

            // Encoding the whole text also encodes the percent sign of each "%2C" separator,
            // giving "%252C". A single decode therefore gives back the "%2C" that parseValue
            // splits on.
            Uri.encode(encodedList)
        } ?: "%02null%03"
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): ArrayList<InternalImage>? {
        return savedStateHandle.get<ArrayList<String>>(key)?.mapTo(ArrayList()) { serializer.fromRouteString(it) }
    }
}
