// Stand-in for com.shockwave.pdfium.util.Size (com.github.mhiew:pdfium-android, left out of the pom:
// its Android-only native code cannot load on this host). Called by android-pdf-viewer's PDFView.
package com.shockwave.pdfium.util

/** A page size in whole pixels. */
class Size(val width: Int, val height: Int) {
    override fun equals(other: Any?): Boolean = other is Size && other.width == width && other.height == height

    override fun hashCode(): Int = 31 * width + height

    override fun toString(): String = "${width}x$height"
}
