/*
 * Registers the terms-of-service screen as a navigation destination with no arguments. Its content
 * fetches a single no-argument callback by type and passes it to TermsOfServiceScreen as the
 * up-navigation action.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.setting.TermsOfServiceScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object TermsOfServiceScreenDestination : DirectionDestination {
  override val route: String = "terms_of_service_screen"

  override val baseRoute: String = "terms_of_service_screen"

  /**
   * Returns the object itself as the Direction, as there are no arguments to build into the route.
   */
  public operator fun invoke(): Direction = this

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val dependenciesContainer = buildDependencies()
    val dependency0 = dependenciesContainer.require<() -> Unit>()
    TermsOfServiceScreen(
      onNavigateUp = dependency0,
    )
  }
}
