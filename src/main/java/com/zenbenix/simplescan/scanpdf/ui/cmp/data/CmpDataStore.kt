/*
 * Gives every Context one lazily created Preferences DataStore, persisted under the name
 * cmp_data_store.
 */
package com.zenbenix.simplescan.scanpdf.ui.cmp.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.cmpDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "cmp_data_store"
)
