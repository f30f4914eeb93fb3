package com.zenbenix.simplescan.scanpdf.ui.utils

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import timber.log.Timber

/**
 * Logs the routes on the back stack each time it changes, for debugging navigation.
 */
@SuppressLint("RestrictedApi")
@Composable
fun DebugNavigationBackstackEffect(navController: NavController) {
    LaunchedEffect(navController) {
        navController.currentBackStack.collect { entries ->
            Timber.tag("NavBackStack").d(entries.joinToString(" > ") { it.destination.route.toString() })
        }
    }
}
