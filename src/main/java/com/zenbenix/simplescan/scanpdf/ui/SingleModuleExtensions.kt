/*
 * Narrows the library's destination lookups to the app's TypedDestination type by casting each
 * result. The lookups cover a route's start destination, a back-stack entry's destination, and the
 * controller's current destination as a Flow or Compose State. The deprecated members keep older
 * names and use the same lookups. If the library returns a destination of another type, the cast
 * throws ClassCastException.
 */
package com.zenbenix.simplescan.scanpdf.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.zenbenix.simplescan.scanpdf.ui.destinations.TypedDestination
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import com.ramcosta.composedestinations.utils.destination
import com.ramcosta.composedestinations.utils.startDestination as libraryStartDestination

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The import alias keeps the library's startDestination apart from the deprecated startDestination
 * property declared below in this file.
 */
val Route.startAppDestination: com.zenbenix.simplescan.scanpdf.ui.destinations.TypedDestination<*>
    get() = libraryStartDestination as TypedDestination<*>

@Deprecated(
    message = "Api will be removed! Use `startAppDestination` instead.",
    replaceWith = ReplaceWith("startAppDestination")
)
val Route.startDestination: com.zenbenix.simplescan.scanpdf.ui.destinations.TypedDestination<*>
    get() = libraryStartDestination as TypedDestination<*>

/**
 * Uses the library's no-argument destination() lookup, unlike the deprecated overloads below,
 * which take a NavGraph.
 */
fun NavBackStackEntry.appDestination(): com.zenbenix.simplescan.scanpdf.ui.destinations.TypedDestination<*> = destination() as TypedDestination<*>

@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination")
)
fun NavBackStackEntry.navDestination(navGraph: NavGraph): com.zenbenix.simplescan.scanpdf.ui.destinations.TypedDestination<*> = destination(navGraph) as TypedDestination<*>

@Deprecated(
    message = "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination")
)
fun NavBackStackEntry.appDestination(navGraph: NavGraph): com.zenbenix.simplescan.scanpdf.ui.destinations.TypedDestination<*> {
    return destination(navGraph) as TypedDestination<*>
}

/**
 * Each emission is cast inside map, so a mismatched destination throws in the collector's
 * coroutine rather than here.
 */
val NavController.appCurrentDestinationFlow: Flow<com.zenbenix.simplescan.scanpdf.ui.destinations.TypedDestination<*>>
    get() = currentDestinationFlow.map { it as TypedDestination<*> }

@Composable
fun NavController.appCurrentDestinationAsState(): State<com.zenbenix.simplescan.scanpdf.ui.destinations.TypedDestination<*>?> {
    // The State holds null until the flow emits, so callers must handle null on the first
    // composition.
    return appCurrentDestinationFlow.collectAsState(null)
}
