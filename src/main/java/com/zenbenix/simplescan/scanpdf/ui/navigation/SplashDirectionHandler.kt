/*
 * Turns the splash result into navigation. Onboarding and first-language both go to the first-open
 * graph, home goes to the home destination after the splash interstitial, and other types do
 * nothing. Both routes pop the splash screen inclusively, so Back cannot return to it. The home
 * path runs in the lifecycle owner's coroutine scope and calls showAsync before it restores
 * app-resume ads and navigates.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController

import com.ads.control.admob.AppOpenManager
import com.elrino.core.ads.ui.interstitial.InterstitialAdLauncher
import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.SplashScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.splash.model.SplashDirectionType
import com.ramcosta.composedestinations.navigation.navigate

import kotlinx.coroutines.launch

internal class SplashDirectionHandler(
    private val navHostController: NavHostController,
    private val lifecycleOwner: LifecycleOwner,
    private val interSplashState: InterstitialAdLauncher,
    private val adsOpenAppEnabled: State<Boolean>
) : (SplashDirectionType) -> Unit {
    override fun invoke(dirType: SplashDirectionType) {
        when (dirType) {
            SplashDirectionType.TO_ON_BOARDING,
            SplashDirectionType.TO_FIRST_LANGUAGE -> {
                navHostController.navigate(FirstOpenGraph) {
                    popUpTo(SplashScreenDestination.route) {
                        inclusive = true
                    }
                }
            }

            SplashDirectionType.TO_HOME -> {
                // Because this uses lifecycleScope, the work is cancelled when the owner's
                // lifecycle is destroyed, which skips the navigation.
                lifecycleOwner.lifecycleScope.launch {
                    val appOpenManager = AppOpenManager.getInstance()
                    // Keep app-resume ads off while the splash interstitial is shown
                    appOpenManager.disableAppResume()
                    interSplashState.showAsync()
                    // The flag is read only after showAsync returns. When it is false, resume ads
                    // stay disabled.
                    if (adsOpenAppEnabled.value) {
                        appOpenManager.enableAppResume()
                    } else {
                        appOpenManager.disableAppResume()
                    }

                    navHostController.navigate(HomeScreenDestination) {
                        popUpTo(SplashScreenDestination.route) {
                            inclusive = true
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
