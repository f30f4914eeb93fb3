package com.zenbenix.simplescan.scanpdf.ui.camera.model

/**
 * The badge a scan mode shows in the mode picker: none, a premium crown or a "new" mark.
 */
enum class ScanModeBadges {
    DEFAULT,
    PREMIUM,
    NEW,
}
