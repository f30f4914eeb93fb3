/*
 * Registers the files screen as an argument-free destination whose content shows FilesScreen and
 * injects no callbacks.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.files.FilesScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

// Destination cho FilesScreen (Files navigation)
object FilesScreenDestination : DirectionDestination {

    override val baseRoute = "files_screen"

    override val route = baseRoute

    /**
     * Lets callers navigate with FilesScreenDestination(), because a destination that takes no
     * arguments is its own Direction.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        FilesScreen()
    }
}
