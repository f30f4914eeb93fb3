/*
 * Registers the splash screen as a navigation destination with no arguments. When displayed, it
 * hands SplashScreen a view model and two callbacks, all fetched by type from the dependency
 * container of the current scope: one moves on to the next screen and one enables ad inspection.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.splash.SplashScreen
import com.zenbenix.simplescan.scanpdf.ui.splash.SplashViewModel
import com.zenbenix.simplescan.scanpdf.ui.splash.model.SplashDirectionType
import com.elrino.core.ads.ext.AdInspection
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object SplashScreenDestination : DirectionDestination {
  override val route: String = "splash_screen"

  override val baseRoute: String = "splash_screen"

  public operator fun invoke(): Direction = this

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val dependenciesContainer = buildDependencies()
    // The view model also comes from the container, so the caller must register a SplashViewModel
    // instance before this destination is shown.
    val dependency0 = dependenciesContainer.require<SplashViewModel>()
    // The navigation callback and the ad inspection callback are looked up by their types.
    val dependency1 = dependenciesContainer.require<(SplashDirectionType) -> Unit>()
    val dependency2 = dependenciesContainer.require<(AdInspection.Mode) -> Unit>()
    SplashScreen(
      viewModel = dependency0,
      onNavigateNextScreen = dependency1,
      onClickEnableInspectionAd = dependency2,
    )
  }
}
