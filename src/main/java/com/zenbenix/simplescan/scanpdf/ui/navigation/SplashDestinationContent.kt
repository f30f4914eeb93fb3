/*
 * Produces the composable content for the splash destination. It gives the navigation bar a white
 * colour and remembers an interstitial launcher for the splash ad unit. It also collects a
 * remote-config flag as lifecycle-aware state. These go to SplashScreen through a navigation
 * handler and an ad-inspection toggle. Two integer states start at zero, survive recomposition and
 * are handed to the toggle.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.elrino.core.ads.ui.interstitial.rememberInterstitialAdLauncher
import com.elrino.core.ads.ui.rememberAdState
import com.zenbenix.simplescan.scanpdf.remoteconfig.DsRemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.remoteconfig.compose.rememberDsRemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.ui.ads.AdUnitManager
import com.zenbenix.simplescan.scanpdf.ui.splash.SplashScreen
import com.zenbenix.simplescan.scanpdf.ui.splash.SplashViewModel
import com.zenbenix.simplescan.scanpdf.ui.utils.SystemBarsScreenConfig
import com.ramcosta.composedestinations.scope.AnimatedNavGraphBuilderDestinationScope
import org.koin.androidx.compose.koinViewModel

/**
 * Returns a lambda instead of composing directly, so the nav graph builder can install it as
 * destination content with navHostController captured. The flag is passed as a State object, which
 * lets the handler read its latest value.
 */
internal fun SplashDestinationContent(
    navHostController: NavHostController
): @Composable AnimatedNavGraphBuilderDestinationScope<Unit>.() -> Unit = {
    navBackStackEntry.SystemBarsScreenConfig(navigationBarColor = Color.White)

    val splashInterstitialAdLauncher =
        rememberInterstitialAdLauncher(
            adState = rememberAdState(
                adId = AdUnitManager.Inter.SPLASH
            ),
            showAlwaysAfterAdLoaded = false
        )

    val context = LocalContext.current
    val canShowAds = rememberDsRemoteConfigEntry(DsRemoteConfigEntry.ADS_OPEN_APP_REVAMP)
        .value
        .collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    val callMethodPermissionCount = remember { mutableStateOf(0) }
    val currentPage = remember { mutableStateOf(0) }

    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs this once when the content enters composition and does
        // not run it again on recomposition.
        disableTesterMessage()
    }

    val viewModel: SplashViewModel = koinViewModel()
    SplashScreen(
        viewModel = viewModel,
        onNavigateNextScreen = SplashDirectionHandler(
                    navHostController = navHostController,
                    lifecycleOwner = lifecycleOwner,
                    interSplashState = splashInterstitialAdLauncher,
                    adsOpenAppEnabled = canShowAds
                ),
        onClickEnableInspectionAd = AdInspectionToggle(
            context = context,
            counterEnableMessageAdUnitId = currentPage,
            counterEnableInspectionAd = callMethodPermissionCount
        ),
        )
}
