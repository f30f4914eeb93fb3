// Stand-in for com.shockwave.pdfium.util.SizeF (com.github.mhiew:pdfium-android, left out of the pom:
// its Android-only native code cannot load on this host). Called by android-pdf-viewer's PDFView.
package com.shockwave.pdfium.util

/** A page size in fractional pixels, as scaled to the view. */
class SizeF(val width: Float, val height: Float) {
    override fun equals(other: Any?): Boolean = other is SizeF && other.width == width && other.height == height

    override fun hashCode(): Int = 31 * width.hashCode() + height.hashCode()

    override fun toString(): String = "${width}x$height"
}
