/*
 * Binds the privacy policy route to PrivacyPolicyScreen and passes it one no-argument callback
 * from the dependency container, which the screen receives as popBackStack.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.setting.PrivacyPolicyScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object PrivacyPolicyScreenDestination : DirectionDestination {
    /**
     * Returns the object itself as its Direction, because there are no arguments to fill in.
     */
    operator fun invoke(): Direction = this

    override val route: String = "privacy_policy_screen"
    /**
     * Same string as route, because this route carries no argument placeholders.
     */
    override val baseRoute: String = "privacy_policy_screen"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The popBackStack callback is found by its Function0 type.
        val dependenciesContainer = buildDependencies()
        val popBackStack = dependenciesContainer.require<Function0<kotlin.Unit>>()
        PrivacyPolicyScreen(popBackStack)
    }
}
