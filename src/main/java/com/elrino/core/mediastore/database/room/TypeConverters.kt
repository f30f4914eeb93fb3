package com.elrino.core.mediastore.database.room

import androidx.room.TypeConverter
import com.elrino.core.mediastore.model.MediaType

internal object TypeConverters {
    @TypeConverter
    fun stringNameToMediaType(name: String?): MediaType? {
        // A null name maps to null. valueOf throws IllegalArgumentException for a stored name that
        // matches no MediaType constant.
        return name?.let(MediaType::valueOf)
    }

    @TypeConverter
    fun mediaTypeToStringName(type: MediaType?): String? {
        return type?.name
    }
}
