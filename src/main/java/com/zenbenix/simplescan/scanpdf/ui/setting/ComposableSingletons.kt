/*
 * Holds two composable lambdas that draw the settings and terms-of-service screens with empty
 * navigation handlers, so previews can show them without a host.
 */
package com.zenbenix.simplescan.scanpdf.ui.setting

import androidx.compose.runtime.Composable

// Preview content for the setting screens, with no-op callbacks.
object ComposableSingletons {
    val settingScreenPreviewContent: @Composable () -> Unit = {
        SettingScreen(
            onNavigateUp = {
            },
            onNavigateOption = {}
        )
    }

    val termsOfServiceScreenPreviewContent: @Composable () -> Unit = {
        TermsOfServiceScreen(
            onNavigateUp = {
            }
        )
    }
}
