// Stand-in for com.shockwave.pdfium.PdfPasswordException (com.github.barteksc:pdfium-android, which no
// registry here serves).
package com.shockwave.pdfium

import java.io.IOException

/** Thrown when a document needs a password that was not given or is wrong. */
class PdfPasswordException(message: String? = null) : IOException(message)
