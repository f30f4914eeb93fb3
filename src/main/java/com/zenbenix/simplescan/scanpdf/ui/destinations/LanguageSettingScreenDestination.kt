/*
 * Declares the argument-free language-setting destination, whose content shows
 * LanguageSettingScreen with an onNavigateUp callback taken from the host's dependencies.
 */
package com.zenbenix.simplescan.scanpdf.ui.destinations

import androidx.compose.runtime.Composable
import com.zenbenix.simplescan.scanpdf.ui.language.LanguageSettingScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object LanguageSettingScreenDestination : DirectionDestination {

    override val baseRoute = "language_setting_screen"

    override val route = baseRoute

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // require() takes its type from the onNavigateUp parameter, so the host must register a
        // matching callback.
        val deps = buildDependencies()
        LanguageSettingScreen(
            onNavigateUp = deps.require()
        )
    }
}
