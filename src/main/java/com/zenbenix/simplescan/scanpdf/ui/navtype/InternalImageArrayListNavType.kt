package com.zenbenix.simplescan.scanpdf.ui.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.elrino.core.data.model.InternalImage
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

internal val internalImageArrayListNavType =
    InternalImageArrayListNavType(DefaultParcelableNavTypeSerializer(InternalImage::class.java))

/**
 * Bundles hold the list as parcelables; the route string form is only for parseValue and
 * serializeValue.
 */
class InternalImageArrayListNavType(
    private val serializer: DestinationsNavTypeSerializer<Parcelable>,
) : DestinationsNavType<ArrayList<InternalImage>?>() {
    override fun put(bundle: Bundle, key: String, value: ArrayList<InternalImage>?) {
        bundle.putParcelableArrayList(key, value)
    }

    @Suppress("DEPRECATION")
    override fun get(bundle: Bundle, key: String): ArrayList<InternalImage>? {
        return bundle.getParcelableArrayList(key)
    }

    override fun parseValue(value: String): ArrayList<InternalImage>? {
        // "\u0002null\u0003" is the decoded marker for a null argument
        return if (value == "\u0002null\u0003") {
            null
        } else if (value == "[]") {
            arrayListOf()
        } else {
            // Drops the first and last character, so a non-null value must be wrapped in square
            // brackets.
            val removeSurroundingSquareBracket = value.subSequence(1, value.length - 1)

            // The literal "%2C" matches the separator written by serializeValue, so no item's
            // route string may contain "%2C".
            val splitByComma = removeSurroundingSquareBracket.split("%2C")
            splitByComma.mapTo(ArrayList()) { serializer.fromRouteString(it) as InternalImage }
        }
    }

    override fun serializeValue(value: ArrayList<InternalImage>?): String {
        // A null list skips encodeForRoute because its marker is already encoded and decodes to
        // the value parseValue checks.
        return value?.let {
            val commaSeparatedItems = it.joinToString("%2C") {
                serializer.toRouteString(it)
            }

            // For two images A and B this gives "[A%2CB]" before encoding.
            val encodedList = "[${commaSeparatedItems}]"

            encodedList.encodeForRoute()
        } ?: "%02null%03"
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): ArrayList<InternalImage>? {
        return savedStateHandle[key]
    }
}
