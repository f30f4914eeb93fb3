/*
 * Stores one integer counter per permission string in a Preferences DataStore, with the permission
 * as the key. Reads return a Flow that yields 0 for a permission never written. Increment and
 * reset both go through one read-modify-write helper that runs on the injected dispatcher.
 */
package com.zenbenix.simplescan.scanpdf.utils.permission

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
class PermissionRequestCounterDataSource(
    private val context: Context,
    @Named("IO") private val dispatcher: CoroutineDispatcher
) {
    /**
     * Delegates to the Context extension property, so this class works on the same store as any
     * other code using it.
     */
    private val requestCounts: DataStore<Preferences> by context::requestCounts

    private fun getPermissionPreferencesKey(permission: String) =
        intPreferencesKey(permission)

    private suspend fun updatePermissionRequestCount(
        permission: String,
        updater: (count: Int) -> Int
    ) = withContext(dispatcher) {
        requestCounts.edit { preferences ->
            val key = getPermissionPreferencesKey(permission)
            // A missing key counts as 0, so the first increment stores 1.
            val currentCount = preferences[key] ?: 0
            preferences[key] = updater(currentCount)
        }
    }

    fun getPermissionCount(permission: String): Flow<Int> =
        requestCounts.data
            .map { preferences ->
                preferences[getPermissionPreferencesKey(permission)] ?: 0
            }
            .flowOn(dispatcher)

    suspend fun incrementCounter(permission: String) {
        updatePermissionRequestCount(permission) { it + 1 }
    }

    suspend fun resetCounter(permission: String) {
        // Writes 0 instead of removing the key; readers see 0 either way.
        updatePermissionRequestCount(permission) { 0 }
    }
}
