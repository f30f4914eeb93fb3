/*
 * Registers the settings screen as a navigation destination with a fixed route and no arguments.
 * When shown, it pulls its two callbacks from the container that buildDependencies returns for the
 * current destination scope and passes them to SettingScreen.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.setting.SettingScreen
import com.zenbenix.simplescan.scanpdf.ui.setting.model.SettingOption
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object SettingScreenDestination : DirectionDestination {
  override val route: String = "setting_screen"

  override val baseRoute: String = "setting_screen"

  /**
   * Invoking the object returns the object itself as the Direction, since the route has no
   * arguments to fill in.
   */
  public operator fun invoke(): Direction = this

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val dependenciesContainer = buildDependencies()
    // Lookups go by type; the caller must register both a () -> Unit and a (SettingOption) -> Unit.
    val dependency0 = dependenciesContainer.require<() -> Unit>()
    val dependency1 = dependenciesContainer.require<(SettingOption) -> Unit>()
    SettingScreen(
      onNavigateUp = dependency0,
      onNavigateOption = dependency1,
    )
  }
}
