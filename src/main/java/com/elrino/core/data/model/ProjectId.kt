/*
 * Gives a project's string id its own type, so it can't be swapped with a PageId.
 */
package com.elrino.core.data.model

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@JvmInline
value class ProjectId(val id: String) : Parcelable
