/*
 * Sorts a file into a document category by the end of its name, ignoring case, and maps each
 * category to a display label. The companion's get tries groups of suffixes in a fixed order and
 * falls back to UN_DEFINE. getFileName turns that category into a label, with an empty string for
 * UN_DEFINE.
 */
package com.zenbenix.simplescan.scanpdf.data.model.file

import java.io.File

enum class DocumentFileType {
    PDF, DOC, PPT, XLSX, TXT, UN_DEFINE;


    /**
     * Only PDF returns true, and every other category, UN_DEFINE included, returns false.
     */
    fun isHasFeaturePaging(): Boolean {
        return this in listOf(
            PDF,
        )
    }

    companion object {
        /**
         * Both sides are lowercased, so "Scan.PDF" matches ".pdf". It returns on the first
         * matching suffix.
         */
        private fun hasFileType(file: File, vararg type: String): Boolean {
            type.forEach {
                if (file.name.lowercase().endsWith(it.lowercase())) {
                    return true
                }
            }
            return false
        }

        /**
         * The first matching branch wins, so "notes.md" falls through to UN_DEFINE.
         */
        fun get(file: File): DocumentFileType {
            return when {
                hasFileType(file, ".pdf") -> {
                    PDF
                }

                hasFileType(file, ".doc", ".docx") -> {
                    DOC
                }

                hasFileType(file, ".ppt", ".pptx") -> {
                    PPT
                }

                hasFileType(file, ".txt") -> {
                    TXT
                }

                hasFileType(file, ".xls", ".xlsm", ".xlsx", ".csv") -> {
                    XLSX
                }

                else -> {
                    UN_DEFINE
                }
            }
        }

        fun getFileName(documentFileType: DocumentFileType): String {
            return when (documentFileType) {
                PDF -> {
                    "PDF"
                }

                DOC -> {
                    "Word"
                }

                PPT -> {
                    "PPT"
                }

                XLSX -> {
                    "XLSX"
                }

                TXT -> {
                    "TXT"
                }

                else -> {
                    ""
                }
            }
        }
    }
}
