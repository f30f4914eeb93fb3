/*
 * Registers ArrangeScreen under the plain "arrange_screen" route with no arguments. When shown, it
 * builds a dependency container and passes the screen two dependencies taken from it.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable

import com.zenbenix.simplescan.scanpdf.ui.edit.edittool.arrange.ArrangeScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object ArrangeScreenDestination : DirectionDestination {

    public override val baseRoute: String = "arrange_screen"

    public override val route: String = baseRoute

    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        // Each require() call infers its type from the matching ArrangeScreen parameter, so
        // changing that parameter's type changes what is pulled from the container.
        ArrangeScreen(
            dependenciesContainer.require(),
            dependenciesContainer.require(),
        )
    }
}
