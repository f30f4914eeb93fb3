// Stand-in for com.shockwave.pdfium.PdfPasswordException (com.github.mhiew:pdfium-android, left out of
// the pom: its Android-only native code cannot load on this host).
package com.shockwave.pdfium

import java.io.IOException

/** Thrown when a document needs a password that was not given or is wrong. */
class PdfPasswordException(message: String? = null) : IOException(message)
