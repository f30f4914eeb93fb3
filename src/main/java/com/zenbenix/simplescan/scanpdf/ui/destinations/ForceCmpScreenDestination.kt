/*
 * Declares an argument-free destination for ForceCmpScreen, which receives the back stack entry
 * from the scope and an onContinue callback from the dependencies that the navigation host
 * supplies.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.cmp.ForceCmpScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Destination cho ForceCmpScreen
 */
object ForceCmpScreenDestination : DirectionDestination {

    override val baseRoute = "force_cmp_screen"

    override val route = baseRoute

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The callback is looked up by its function type, so the host must register a () -> Unit
        // before this screen is shown.
        val deps = buildDependencies()
        ForceCmpScreen(
            navBackStackEntry = navBackStackEntry,
            onContinue = deps.require<() -> Unit>()
        )
    }
}
