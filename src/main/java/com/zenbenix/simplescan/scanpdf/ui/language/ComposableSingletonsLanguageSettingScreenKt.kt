package com.zenbenix.simplescan.scanpdf.ui.language

import androidx.compose.runtime.Composable
import com.elrino.core.data.language.model.Language
import com.zenbenix.simplescan.scanpdf.ui.language.model.LanguageUiState
import kotlinx.collections.immutable.toImmutableList

/**
 * Composable lambdas kept as fields so each instance is created once, not on every composition.
 */
internal object ComposableSingletonsLanguageSettingScreenKt {
    // App bar with a no-op back action
    @JvmField
    val lambda_1: @Composable () -> Unit = @Composable {
        LanguageSettingAppbar({ })
    }

    // Settings screen with all languages and English selected, callbacks do nothing
    @JvmField
    val lambda_2: @Composable () -> Unit = @Composable {
        // Lists every Language entry so every row renders, with English as the selection.
        LanguageSettingScreen(
            onNavigateUp = {

            },
            languageUiState = LanguageUiState(
                languages = Language.entries.toImmutableList(),
                languageSelected = Language.ENGLISH
            ),
            onLanguageSelected = { }
        )
    }
}
