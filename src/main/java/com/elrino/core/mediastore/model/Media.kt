/*
 * Holds one media item's path, bucket id, name, type, creation time, MIME type and Uri.
 */
package com.elrino.core.mediastore.model

import android.net.Uri
import kotlinx.datetime.Instant

data class Media(
    val data: String,
    val bucketId: String,
    val displayName: String,
    val mediaType: MediaType,
    val created: Instant,
    val mimeType: String,
    val uri: Uri
)
