package com.zenbenix.simplescan.scanpdf.ui.reader.model

/**
 * Whether a PDF opens freely, needs a password, or could not be read at all.
 */
enum class FileState {
    NO_PASSWORD,
    HAS_PASSWORD,
    UN_DEFINE,
}
