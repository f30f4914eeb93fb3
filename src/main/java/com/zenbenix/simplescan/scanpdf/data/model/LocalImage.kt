package com.zenbenix.simplescan.scanpdf.data.model

/**
 * An image the app can open through its uri string, e.g. one picked from the gallery.
 */
interface LocalImage {
    val uri: String
}
