/*
 * Root composable of the UI: it takes or builds a DsAppState, then nests the theme, a system-bar
 * scaffold, a banner-ad scaffold and the navigation host, each wrapping the next.
 */
package com.zenbenix.simplescan.scanpdf.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenbenix.simplescan.scanpdf.ui.ads.DsBannerAdScreenScaffold
import com.zenbenix.simplescan.scanpdf.ui.navigation.DsNavHost
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme
import com.zenbenix.simplescan.scanpdf.ui.utils.DebugNavigationBackstackEffect
import com.zenbenix.simplescan.scanpdf.ui.utils.SystemBarsScaffold
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi

@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun DsComposeApp(
    modifier: Modifier = Modifier,
    appState: DsAppState = rememberDsAppState()
) {
    DebugNavigationBackstackEffect(appState.navController)
    DsTheme {
        // Both scaffolds are extensions on the same navController; the two Boolean flags are
        // positional, and their meaning is set by SystemBarsScaffold.
        appState.navController.SystemBarsScaffold(
            false,
            true
        ) {
            appState.navController.DsBannerAdScreenScaffold {
                //Navigation
                DsNavHost(appState, modifier)
            }
        }
    }
}
