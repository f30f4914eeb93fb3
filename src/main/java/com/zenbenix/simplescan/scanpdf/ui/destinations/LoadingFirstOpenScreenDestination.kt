/*
 * Registers the first-open loading route and renders LoadingFirstOpenScreen with the current
 * back-stack entry and two no-argument callbacks taken from the destination's dependency
 * container. The route takes no arguments, so the object itself serves as its Direction.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.navigation.LoadingFirstOpenScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object LoadingFirstOpenScreenDestination : DirectionDestination {
    operator fun invoke(): Direction = this

    override val route: String = "loading_first_open_screen"
    override val baseRoute: String = "loading_first_open_screen"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        val entry = navBackStackEntry
        // Each callback is looked up by its Function0 type in the container built above.
        val firstCallback = dependenciesContainer.require<Function0<kotlin.Unit>>()
        val secondCallback = dependenciesContainer.require<Function0<kotlin.Unit>>()
        LoadingFirstOpenScreen(entry, firstCallback, secondCallback)
    }
}
