package com.zenbenix.simplescan.scanpdf.ui.language.model

import androidx.annotation.DrawableRes
import com.elrino.core.data.language.model.Language
import com.zenbenix.simplescan.scanpdf.R

/** One row of the language list: the language, its flag and its display name. */
data class LanguageModel(
    val countryCode: Language,
    @DrawableRes val flag: Int,
    val countryName: String,
) {
    companion object {
        val English = LanguageModel(
            countryCode = Language.ENGLISH,
            flag = Language.ENGLISH.flag ?: R.drawable.ic_language_default,
            countryName = Language.ENGLISH.nameLanguage,
        )
    }
}
