package com.zenbenix.simplescan.scanpdf.ui.edit.model

/**
 * Crop presets of the editor: the detected sheet outline (Auto) or the whole page (FullPage).
 */
enum class CropMode {
    Auto,
    FullPage,
}
