/*
 * A SelectImageError case with no data, so every occurrence compares equal.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage.model

data object CorruptedJpegImageError : SelectImageError
