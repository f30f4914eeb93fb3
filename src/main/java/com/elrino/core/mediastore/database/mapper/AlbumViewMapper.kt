/*
 * Turns an AlbumView query row into a MediaAlbum, wrapping the name in AlbumName and keeping the
 * count.
 */
package com.elrino.core.mediastore.database.mapper

import com.elrino.core.mediastore.database.view.AlbumView
import com.elrino.core.mediastore.model.AlbumName
import com.elrino.core.mediastore.model.MediaAlbum
import org.koin.core.annotation.Single

@Single
internal class AlbumViewMapper {
    fun AlbumView.toAlbum() = MediaAlbum(name = AlbumName(name), mediaCount = mediaCount)
}
