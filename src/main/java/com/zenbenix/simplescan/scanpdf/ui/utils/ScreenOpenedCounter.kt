/*
 * Counts how many times each navigation destination has been opened, storing one integer per route
 * string in a Preferences DataStore. ScreenOpenedCounterHandler watches the NavController's
 * current back stack entry and increments that route's count once per entry. The
 * rememberScreenOpenedCountFlow overloads all end at the String version, which exposes the stored
 * count as a Flow that starts at 0 for unseen routes. In inspection mode they return a constant 1
 * without touching the DataStore.
 */
package com.zenbenix.simplescan.scanpdf.ui.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.ramcosta.composedestinations.scope.NavGraphBuilderDestinationScope
import com.ramcosta.composedestinations.spec.Route
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The same string is also used as a SavedStateHandle key that marks an entry as already counted.
 */
private const val KEY_SCREEN_OPENED_COUNT = "KEY_SCREEN_OPENED_COUNT"

/**
 * 各画面の表示回数を保存するための DataStore を定義する拡張プロパティ
 */
private val Context.screenOpenedCounterDs: DataStore<Preferences> by preferencesDataStore(
    name = "screen_opened_counter_ds",
)

/**
 * 各画面が開かれた回数の Flow への参照を取得する
 */
@Composable
fun rememberScreenOpenedCountFlow(
    route: Route,
): Flow<Int> = rememberScreenOpenedCountFlow(route.route)

/**
 * 各画面が開かれた回数の Flow への参照を取得する
 */
@Composable
fun rememberScreenOpenedCountFlow(
    route: String,
): Flow<Int> {
    val context = LocalContext.current

    // Inspection mode such as a preview gets a fixed count and never reads the DataStore.
    if (LocalInspectionMode.current) return flowOf(1)

    // Remembered per context and route, so recomposition reuses one mapped Flow instead of
    // building a new one.
    return remember(context, route) {
        val key = route.getKey()
        context.screenOpenedCounterDs.data.map { preferences ->
            preferences[key] ?: 0
        }
    }
}

/**
 * 各画面が開かれた回数の Flow への参照を取得する
 */
@Composable
fun rememberScreenOpenedCountFlow(navBackStackEntry:NavBackStackEntry): Flow<Int> {
    if (LocalInspectionMode.current) return flowOf(1)

    val route = navBackStackEntry.destination.route.orEmpty()
    return rememberScreenOpenedCountFlow(route)
}

/**
 * 各画面が開かれた回数の Flow への参照を取得する
 */
@Composable
fun NavGraphBuilderDestinationScope<*>.rememberScreenOpenedCountFlow(): Flow<Int> {
    if (LocalInspectionMode.current) return flowOf(1)
    return rememberScreenOpenedCountFlow(navBackStackEntry)
}

/**
 * 画面遷移ごとに表示回数を加算する（同じエントリは一度だけ数える）
 */
@Composable
fun ScreenOpenedCounterHandler(
    navController: NavController,
) {
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val context = LocalContext.current

    // Keyed on the entry id, so the effect runs again only when a different entry becomes current.
    LaunchedEffect(key1 = navBackStackEntry?.id) {
        val entry = navBackStackEntry ?: return@LaunchedEffect
        val alreadyHandled =
            entry.savedStateHandle.get<Boolean>(KEY_SCREEN_OPENED_COUNT)
        // The flag lives in the entry's saved state, so coming back to the same entry does not
        // count it twice.
        if (alreadyHandled == true) return@LaunchedEffect

        val route = entry.destination.route
        context.countUp(route)

        // The flag is set only after the edit completes, so a failed edit leaves the entry
        // unmarked.
        entry.savedStateHandle[KEY_SCREEN_OPENED_COUNT] = true
    }
}

private suspend fun Context.countUp(route: String?) {
    // Destinations without a route are never counted.
    if (route == null) return
    val key = route.getKey()

    // The edit is a single read-modify-write on the DataStore, e.g. a stored 2 becomes 3, and a
    // missing value becomes 1.
    screenOpenedCounterDs.edit { preferences ->
        val count = preferences[key] ?: 0
        preferences[key] = count + 1
    }
}

private fun String.getKey() = intPreferencesKey(this)
