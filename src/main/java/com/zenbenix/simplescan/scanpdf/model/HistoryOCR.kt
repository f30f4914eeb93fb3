/*
 * Stores OCR text content with a Long time value; equality compares both fields.
 */
package com.zenbenix.simplescan.scanpdf.model

data class HistoryOCR(var time: Long, var content: String) {
    override fun toString(): String {
        return "HistoryOCR(time='$time', content='$content')"
    }
}
