/*
 * Exposes one Preferences DataStore on any Context, stored under DATA_STORE_FILE_NAME, plus a
 * boolean key for whether language onboarding is completed.
 */
package com.elrino.core.data.language.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

private const val DATA_STORE_FILE_NAME = ":feature:language"

/**
 * The delegate keeps a single store per process for this file name, so every caller shares it.
 */
val Context.languageDataStore: DataStore<Preferences>
        by preferencesDataStore(name = DATA_STORE_FILE_NAME)

val ONBOARD_LANGUAGE_COMPLETED = booleanPreferencesKey("onboard_language")
