/*
 * Maps each regional or secondary Language to the entry it is grouped under.
 */
package com.elrino.core.data.language.model

/**
 * ENGLISH, HINDI, PORTUGUESE, FRENCH, GERMAN, SPANISH and INDONESIAN fall to else and return
 * themselves, so the result is never null.
 */
fun Language.findParent(): Language? = when (this) {
    Language.ENGLISH_CANADA,
    Language.ENGLISH_UK,
    Language.ENGLISH_US,
    Language.ENGLISH_SOUTH_AFRICAN,
        -> Language.ENGLISH

    Language.BENGALI,
    Language.HINDI_CHILD,
    Language.KANNADA,
    Language.MALAYALAM,
    Language.MARATHI,
    Language.ODIA,
    Language.TAMIL,
    Language.TELUGU
        -> Language.HINDI

    Language.PORTUGUESE_ANGOLA,
    Language.PORTUGUESE_EUROPEAN,
    Language.PORTUGUESE_BRAZIL,
    Language.PORTUGUESE_MOZAMBIQUE
        -> Language.PORTUGUESE

    else -> this
}
