package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.onboarding.OnboardingScreen
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainerImpl
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object OnboardingScreenDestination : DirectionDestination {
    operator fun invoke(): Direction = this

    /**
     * Same string in both routes because there are no arguments.
     */
    override val route: String = "onboarding_screen"
    override val baseRoute: String = "onboarding_screen"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The cast is needed because require, which finds the callback by its Function0 type, is
        // called on DestinationDependenciesContainerImpl.
        val dependenciesContainer = buildDependencies() as DestinationDependenciesContainerImpl
        val navigateToMain = dependenciesContainer.require(Function0::class, false) as Function0<kotlin.Unit>
        OnboardingScreen(navigateToMain)
    }
}
