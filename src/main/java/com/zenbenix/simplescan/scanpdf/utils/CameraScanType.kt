package com.zenbenix.simplescan.scanpdf.utils

/**
 * Why the camera is opened: a new scan, retaking a page (or a text page), or adding pages to a
 * project.
 */
enum class CameraScanType {
    DEFAULT,
    RETAKE,
    RETAKE_TEXT,
    ADD_PAGE,
}
