/*
 * Gives every Context one shared Preferences DataStore, backed by the named file, which holds the
 * permission request counters.
 */
@file:JvmName("PermissionRequestCounterDataSourceKt")

package com.zenbenix.simplescan.scanpdf.utils.permission

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.requestCounts: DataStore<Preferences> by preferencesDataStore(
    name = "permission-request-count"
)
