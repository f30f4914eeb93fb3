/*
 * Shows a centered spinner while a one-shot effect reads the first-open flag from AppPreference,
 * taken from the current Koin scope, then calls one of the two navigation callbacks based on that
 * flag.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.compose.currentKoinScope

@Composable
fun LoadingFirstOpenScreen(
    navBackStackEntry: NavBackStackEntry,
    onFirstOpenFlowFinish: () -> Unit,
    goToHome: () -> Unit,
) {
    val scope = currentKoinScope()
    // Keyed on scope, so recompositions reuse one AppPreference instance.
    val preference: AppPreference = remember(null, scope) {
        scope.get<AppPreference>(null, null)
    }

    // Keyed on Unit, so the read and the callback run once per entry into composition.
    LaunchedEffect(Unit) {
        // Falls back to home when the preference can't be read within the timeout
        val isFirstOpen = withTimeoutOrNull(5000L) {
            preference.isFirstOpenApp().firstOrNull()
        }
        // Only an explicit true starts the first-open flow; false, an empty flow or a 5000 ms
        // timeout all go home.
        if (isFirstOpen == true) {
            onFirstOpenFlowFinish()
        } else {
            goToHome()
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
