package com.zenbenix.simplescan.scanpdf.utils

/** The page size new PDFs are made with, by its iText name ("A4", "LETTER", ...). */
object PageSizeUtils {
    @JvmField
    var mPageSize: String = "A4"
}
