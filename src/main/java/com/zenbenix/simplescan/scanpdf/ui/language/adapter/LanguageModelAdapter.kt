package com.zenbenix.simplescan.scanpdf.ui.language.adapter

import com.elrino.core.data.language.model.Language
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.language.model.LanguageModel
import org.koin.core.annotation.Single

/** Turns a Language into the row model shown by the language list; a language without a flag gets a neutral one. */
@Single
class LanguageModelAdapter {
    fun toModel(language: Language): LanguageModel =
        LanguageModel(
            countryCode = language,
            flag = language.flag ?: R.drawable.ic_language_default,
            countryName = language.nameLanguage,
        )
}
