package com.elrino.core.data.model

/**
 * The scan modes the camera screen offers. The [DocumentMode]s keep their captures as pages (or
 * hand them on as a set); photo enhance works on a single picture.
 */
sealed interface ScanUiMode {
    /** Modes whose captures are collected into a project or a capture set. */
    sealed interface DocumentMode : ScanUiMode

    data object Document : DocumentMode

    data object OCR : DocumentMode

    data object IdCard : DocumentMode

    data object Palmistry : DocumentMode

    data object PhotoEnhance : ScanUiMode
}
