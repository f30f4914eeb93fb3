package com.zenbenix.simplescan.scanpdf.ui.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.elrino.core.data.model.InternalImage
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

/**
 * Bundles and SavedStateHandle hold the image as a Parcelable; only routes use the serializer's
 * string form.
 */
class InternalImageNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>,
) : DestinationsNavType<InternalImage?>() {

    @Suppress("DEPRECATION")
    override fun get(bundle: Bundle, key: String): InternalImage? {
        return bundle.getParcelable<InternalImage>(key)
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): InternalImage? {
        return savedStateHandle.get<InternalImage>(key)
    }

    override fun parseValue(value: String): InternalImage? {
        // "\u0002null\u0003" is the decoded marker for a null argument
        return if (value == "\u0002null\u0003") null else stringSerializer.fromRouteString(value) as InternalImage
    }

    override fun put(bundle: Bundle, key: String, value: InternalImage?) {
        bundle.putParcelable(key, value)
    }

    override fun serializeValue(value: InternalImage?): String {
        return if (value == null) "%02null%03" else stringSerializer.toRouteString(value).encodeForRoute()
    }
}

internal val internalImageNavType =
    InternalImageNavType(DefaultParcelableNavTypeSerializer(InternalImage::class.java))
