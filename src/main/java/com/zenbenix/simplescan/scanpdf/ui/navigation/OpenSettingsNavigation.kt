/*
 * Navigates to the settings navigation graph. No pop options are passed, so the current screen
 * stays on the back stack beneath it.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.navigation.NavHostController

import com.zenbenix.simplescan.scanpdf.ui.setting.SettingNavGraph
import com.ramcosta.composedestinations.navigation.navigate

internal class OpenSettingsNavigation(
    private val navHostController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navHostController.navigate(SettingNavGraph)
    }
}
