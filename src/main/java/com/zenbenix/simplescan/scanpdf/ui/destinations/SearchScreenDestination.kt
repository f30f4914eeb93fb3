/*
 * Binds the search route to SearchScreen. Unlike the other destinations here, it builds no
 * dependency container and passes nothing to the screen.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.search.SearchScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SearchScreenDestination : DirectionDestination {
    operator fun invoke(): Direction = this

    override val route: String = "search_screen"
    /**
     * Matches route because no arguments are added to it.
     */
    override val baseRoute: String = "search_screen"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SearchScreen()
    }
}
