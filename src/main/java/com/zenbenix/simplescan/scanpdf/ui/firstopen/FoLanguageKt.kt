/*
 * Maps each FoLanguage to a flag drawable and a display name. Both when expressions cover every
 * entry with no else branch, so a new enum entry needs a branch in each.
 */
@file:JvmName("FoLanguageKt")

package com.zenbenix.simplescan.scanpdf.ui.firstopen

import com.zenbenix.simplescan.scanpdf.R

fun FoLanguage.getFlag() = when (this) {
    FoLanguage.GERMAN -> R.drawable.ic_language_german
    FoLanguage.ENGLISH -> R.drawable.ic_language_english
    FoLanguage.FRENCH -> R.drawable.ic_language_france
    FoLanguage.HINDI -> R.drawable.ic_language_hindi
    FoLanguage.PORTUGUESE -> R.drawable.ic_language_brazil
    FoLanguage.SPANISH -> R.drawable.ic_language_spain
    FoLanguage.INDONESIAN -> R.drawable.ic_language_indonesia
}

/**
 * These strings become the names in FOLanguageModel entries built by
 * getListLanguageByLocaleDefault.
 */
fun FoLanguage.getLanguageName() = when (this) {
    FoLanguage.GERMAN -> "Deutsch"
    FoLanguage.ENGLISH -> "English"
    FoLanguage.FRENCH -> "Français"
    FoLanguage.HINDI -> "हिंदी"
    FoLanguage.PORTUGUESE -> "Portuguese"
    FoLanguage.SPANISH -> "Spanish"
    FoLanguage.INDONESIAN -> "Indonesian"
}
