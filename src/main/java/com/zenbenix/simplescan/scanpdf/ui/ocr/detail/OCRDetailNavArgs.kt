/*
 * Holds the optional project id passed when navigating to OCR detail.
 */
package com.zenbenix.simplescan.scanpdf.ui.ocr.detail

import com.elrino.core.data.model.ProjectId

data class OCRDetailNavArgs(
    val projectId: ProjectId?
)
