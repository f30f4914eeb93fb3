package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.setting.PrivacyPolicyScreen
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainerImpl
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object PrivacyPolicyScreenDestination : DirectionDestination {
    operator fun invoke(): Direction = this

    override val route: String = "privacy_policy_screen"
    override val baseRoute: String = "privacy_policy_screen"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // require is reached through the concrete container. The popBackStack callback is found by
        // Function0 type, and its Unit return type is erased at runtime.
        val dependenciesContainer = buildDependencies() as DestinationDependenciesContainerImpl
        val popBackStack = dependenciesContainer.require(Function0::class, false) as Function0<kotlin.Unit>
        PrivacyPolicyScreen(popBackStack)
    }
}
