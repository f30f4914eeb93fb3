package com.zenbenix.simplescan.scanpdf.data.provider

/**
 * How far the device file scan of an [IFileProvider] got.
 */
enum class LoadFileState {
    NONE,
    STARTED,
    COMPLETE,
}
