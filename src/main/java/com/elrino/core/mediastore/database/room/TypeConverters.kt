/*
 * Converts enum, Uri and Instant values to and from plain column types so Room can store them;
 * every converter passes null straight through.
 */
package com.elrino.core.mediastore.database.room

import androidx.room.TypeConverter
import android.net.Uri
import com.elrino.core.mediastore.model.MediaType
import kotlinx.datetime.Instant

internal object TypeConverters {
    @TypeConverter
    fun stringNameToMediaType(name: String?): MediaType? {
        // valueOf throws IllegalArgumentException when a stored name matches no MediaType
        // constant, so renaming a constant breaks reads of existing rows.
        return name?.let(MediaType::valueOf)
    }

    @TypeConverter
    fun mediaTypeToStringName(type: MediaType?): String? {
        return type?.name
    }

    @TypeConverter
    fun uriToString(uri: Uri?): String? = uri?.toString()

    @TypeConverter
    fun stringToUri(value: String?): Uri? = value?.let(Uri::parse)

    @TypeConverter
    fun instantToEpochMillis(instant: Instant?): Long? = instant?.toEpochMilliseconds()

    @TypeConverter
    fun epochMillisToInstant(value: Long?): Instant? = value?.let(Instant::fromEpochMilliseconds)
}
