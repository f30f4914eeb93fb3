/*
 * Wraps an album's name string in its own type, inlined at runtime.
 */
package com.elrino.core.mediastore.model

@JvmInline
value class AlbumName(val name: String)
