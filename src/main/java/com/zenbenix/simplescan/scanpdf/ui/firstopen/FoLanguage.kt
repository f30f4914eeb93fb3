/*
 * Languages offered at first open, each holding its locale code.
 */
package com.zenbenix.simplescan.scanpdf.ui.firstopen

enum class FoLanguage(val code: String) {
    GERMAN("de"),
    ENGLISH("en"),
    FRENCH("fr"),
    HINDI("hi"),
    PORTUGUESE("pt"),
    SPANISH("es"),
    INDONESIAN("in");

}
