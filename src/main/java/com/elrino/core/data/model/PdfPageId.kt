/*
 * Serializable inline wrapper that gives page identifiers their own type over a plain String.
 */
package com.elrino.core.data.model

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class PdfPageId(val id: String)
