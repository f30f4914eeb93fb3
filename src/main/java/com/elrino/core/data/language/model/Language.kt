/*
 * Lists the selectable languages, each with a locale code, a display name, an optional flag
 * drawable and an optional alternate code. The language and country parts come from splitting the
 * code on "-". ENGLISH is the fallback default.
 */
package com.elrino.core.data.language.model

import androidx.annotation.DrawableRes
import com.zenbenix.simplescan.scanpdf.R

/**
 * flag is null for HINDI_CHILD and the Indic entries after it. codeSecond is set only for
 * INDONESIAN.
 */
enum class Language(
    val code: String,
    val nameLanguage: String,
    @DrawableRes val flag: Int? = null,
    val codeSecond : String? = null,
) {
    ENGLISH(
        "en",
        "English",
        R.drawable.ic_language_english
    ),
    ENGLISH_UK("en-GB", "English (UK)", R.drawable.ic_language_english),
    ENGLISH_US("en-US", "English (US)", R.drawable.ic_language_english_us),
    ENGLISH_CANADA(
        "en-CA",
        "English (Canada)",
        R.drawable.ic_language_english_canada
    ),
    ENGLISH_SOUTH_AFRICAN(
        "en-ZA",
        "English (South African)",
        R.drawable.ic_language_english_south_african
    ),

    FRENCH(
        "fr",
        "Français",
        R.drawable.ic_language_france
    ),

    GERMAN(
        "de",
        "Deutsch",
        R.drawable.ic_language_german
    ),

    HINDI(
        "hi",
        "हिंदी",
        R.drawable.ic_language_hindi
    ),

    /**
     * Shares both code and display name with HINDI and has no flag, so a lookup by code alone
     * matches two entries.
     */
    HINDI_CHILD(
        "hi",
        "हिंदी",
    ),

    BENGALI(
        "bn",
        "বাংলা"
    ),

    MARATHI(
        "mr",
        "मराठी"
    ),

    TELUGU(
        "te",
        "తెలుగు"
    ),

    TAMIL(
        "ta",
        "தமிழ்"
    ),

    KANNADA(
        "kn",
        "ಕನ್ನಡ"
    ),

    ODIA(
        "or", "ଓଡ଼ିଆ"
    ),

    MALAYALAM(
        "ml", "മലയാളം"
    ),

    PORTUGUESE(
        "pt",
        "Portuguese",
        R.drawable.ic_language_brazil
    ),

    PORTUGUESE_BRAZIL(
        "pt-BR",
        "Portuguese (Brazil)",
        R.drawable.ic_language_brazil
    ),

    PORTUGUESE_EUROPEAN(
        "pt-PT",
        "Portuguese (European)",
        R.drawable.ic_language_portugal_european
    ),

    PORTUGUESE_ANGOLA(
        "pt-AO",
        "Portuguese (Angola)",
        R.drawable.ic_language_portugal_angola
    ),

    PORTUGUESE_MOZAMBIQUE(
        "pt-MZ",
        "Portuguese (Mozambique)",
        R.drawable.ic_language_portugal_mozambique
    ),

    SPANISH(
        "es",
        "Spanish",
        R.drawable.ic_language_spain
    ),

    /**
     * The code is "in", so both language and code give "in". The alternate "id" can only be
     * reached through codeSecond.
     */
    INDONESIAN(
        "in",
        "Indonesian",
        R.drawable.ic_language_indonesia,
        "id"
    );

    /**
     * pt-BR -> language: pt, country: BR
     * en -> language: en, country: null
     */
    val country: String? get() = code.split("-").getOrNull(1)
    /**
     * split always returns at least one element, so first() cannot throw, even for a code without
     * "-".
     */
    val language: String get() = code.split("-").first()

    companion object {
        // ENGLISH has code "en", so the default has language "en" and a null country.
        val default = ENGLISH
    }
}
