/*
 * Keeps the last synced MediaStore version in a Preferences DataStore. Reads map each DataStore
 * snapshot to the stored string, run upstream on the IO dispatcher, and are shared in appScope
 * under the given sharingStarted policy. Writes through saveLastSyncedMediaStoreVersion land in
 * the same DataStore, so they flow back out through lastSyncedMediaStoreVersion.
 */
package com.elrino.core.mediastore.preference.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import com.elrino.core.mediastore.preference.MediaStorePreference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * shareIn replays the latest value, so a subscriber joining after an emission gets the current version.
 */
@Single
class DataStoreMediaStorePreference(
    appScope: CoroutineScope,
    sharingStarted: SharingStarted,
    @Named("IO") private val ioDispatcher: CoroutineDispatcher,
    @Named(":core:media-store:datastore") private val mediaStoreDataStore: DataStore<Preferences>,
) : MediaStorePreference {

    // Missing version is emitted as an empty string
    override val lastSyncedMediaStoreVersion: SharedFlow<String> = mediaStoreDataStore.data
        .map { preferences -> preferences[lastSyncedMediaStoreVersionKey] ?: "" }
        .flowOn(ioDispatcher).shareIn(appScope, sharingStarted, replay = 1)

    override suspend fun saveLastSyncedMediaStoreVersion(generation: String) {
        // Moves the write off the caller's dispatcher onto the IO dispatcher.
        withContext(ioDispatcher) {
            // edit applies the change as one atomic update and suspends until it is written, so a
            // failed write throws to the caller.
            mediaStoreDataStore.edit { preferences ->
                preferences[lastSyncedMediaStoreVersionKey] = generation
            }
        }
    }

    companion object {
        /**
         * Reads and writes share this one key, so every saved version reaches the flow.
         */
        private val lastSyncedMediaStoreVersionKey =
            stringPreferencesKey("last_synced_mediastore_version")
    }
}
