/*
 * Gives a page's string id its own parcelable, serializable type.
 */
package com.elrino.core.data.model

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@JvmInline
value class PageId(val id: String) : Parcelable
