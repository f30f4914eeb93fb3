package com.elrino.core.data.model

/**
 * The scan modes the camera screen offers.
 */
enum class ScanUiMode {
    Document,
    OCR,
    IdCard,
    Palmistry,
    PhotoEnhance,
}
