/*
 * Binds the onboarding route to OnboardingScreen and hands it one no-argument callback taken from
 * the destination's dependency container.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.onboarding.OnboardingScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object OnboardingScreenDestination : DirectionDestination {
    /**
     * Calling the object returns the object itself, because a route with no arguments has no
     * values to fill in.
     */
    operator fun invoke(): Direction = this

    override val route: String = "onboarding_screen"
    /**
     * Same string as route, because no argument placeholders follow the name.
     */
    override val baseRoute: String = "onboarding_screen"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // require finds the callback by its Function0 type.
        val dependenciesContainer = buildDependencies()
        val navigateToMain = dependenciesContainer.require<Function0<kotlin.Unit>>()
        OnboardingScreen(navigateToMain)
    }
}
