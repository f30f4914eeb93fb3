/*
 * Classifies files as PDF, image or undefined in one of three ways: by a File's name suffix, by a
 * mime type, or by a path string. Suffix matching ignores case. The path-based variant does not
 * count a PDF as PDF when its path contains "Document Scan" in any case. Screenshots are
 * recognised by "screenshots" appearing in the path.
 */
package com.zenbenix.simplescan.scanpdf.notification.model

import java.io.File

enum class FileType {
    PDF,
    IMAGES,
    UN_DEFINE;

    companion object {
        private fun hasFileType(file: File, vararg type: String): Boolean {
            type.forEach {
                // Both sides are lowercased, so "SCAN.PDF" matches ".pdf", and the first matching
                // suffix returns early.
                if (file.name.lowercase().endsWith(it.lowercase()))
                    return true
            }
            return false
        }

        private fun isFile(path: String): Boolean {
            // A path such as .../Document Scan/a.pdf is rejected here, so getTypeFileNew falls
            // through to the image check and ends at UN_DEFINE.
            return !isFolder(path, "Document Scan") &&
                hasFileType(File(path), ".pdf")
        }

        private fun isFolder(path: String, prefix: String): Boolean {
            val lastPathSegment = path.substringAfterLast("/").lowercase()
            // The contains check ignores case and looks anywhere in the path, so
            // .../Screenshots/x.png matches "screenshots".
            return path.contains(prefix, true) ||
                lastPathSegment.startsWith(prefix)
        }

        fun get(file: File): FileType {
            return when {
                hasFileType(file, ".pdf") -> PDF
                hasFileType(
                    file,
                    ".jpg",
                    ".png",
                    ".jpeg",
                    ".bmp",
                    ".webp",
                    ".heic",
                    ".heif",
                    ".apng",
                ) -> IMAGES

                else -> UN_DEFINE
            }
        }

        fun getTypeByMimeType(mimeType: String): FileType =
            when {
                // Image is tested first, so application/pdf gives PDF but any type mentioning
                // "image" gives IMAGES.
                mimeType.contains("image") -> IMAGES
                mimeType.contains("pdf") -> PDF
                else -> UN_DEFINE
            }

        fun getTypeFileNew(path: String): FileType {
            val file = File(path)
            return when {
                isFile(path) -> PDF

                hasFileType(
                    file,
                    ".jpg",
                    ".png",
                    ".jpeg",
                    ".bmp",
                    ".webp",
                    ".heic",
                    ".heif",
                    ".apng",
                ) -> IMAGES

                else -> UN_DEFINE
            }
        }

        fun isScreenshot(path: String?): Boolean {
            return if (path != null)
                isFolder(path, "screenshots")
            else false
        }
    }
}
