/*
 * Parcelable payloads describing a detected image or PDF file, each carrying a title, content text
 * and uri. Image also has a screenshot flag that defaults to false when not given.
 */
package com.zenbenix.simplescan.scanpdf.notification.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FileTrigger(
    open val title: String,
    open val content: String,
    open val uri: Uri,
) : Parcelable {
    @Parcelize
    data class Image(
        override val title: String,
        override val content: String,
        val isScreenShort: Boolean = false,
        override val uri: Uri,
    ) : FileTrigger(title, content, uri)

    @Parcelize
    data class Pdf(
        override val title: String,
        override val content: String,
        override val uri: Uri,
    ) : FileTrigger(title, content, uri)
}
