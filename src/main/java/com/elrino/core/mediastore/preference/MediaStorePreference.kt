package com.elrino.core.mediastore.preference

import kotlinx.coroutines.flow.SharedFlow

/**
 * The preference to read or update anything related to MediaStore.
 */
interface MediaStorePreference {
    /**
     * The last MediaStore version that has been synced.
     */
    val lastSyncedMediaStoreVersion: SharedFlow<String>

    /**
     * Saves new MediaStore version that was just synced.
     */
    suspend fun saveLastSyncedMediaStoreVersion(generation: String)
}
