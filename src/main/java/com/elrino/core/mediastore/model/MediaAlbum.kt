/*
 * Pairs an album's name with the number of media items in it.
 */
package com.elrino.core.mediastore.model

data class MediaAlbum(
    val name: AlbumName,
    val mediaCount: Int
)
