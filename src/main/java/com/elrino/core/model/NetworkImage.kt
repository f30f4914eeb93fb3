package com.elrino.core.model

import android.net.Uri

/**
 * An image on the web, held by its URL (used for sample images in previews).
 */
@JvmInline
value class NetworkImage(val url: String) {
    fun toUri(): Uri = Uri.parse(url)
}
