package com.zenbenix.simplescan.scanpdf.ui.language.model

import com.elrino.core.data.language.model.Language
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * State of the language screen: the selectable languages, the one picked on screen and the one
 * currently applied to the app.
 */
data class LanguageUiState(
    val languages: ImmutableList<Language> = persistentListOf(),
    val languageSelected: Language? = null,
    val currentLanguage: Language? = null,
)
