package com.zenbenix.simplescan.scanpdf.ui.camera.model

/**
 * Whether the scan ends after one picture (SINGLE) or collects pictures until Done (MULTIPLE).
 */
enum class CaptureMode {
    SINGLE,
    MULTIPLE,
}
