package com.zenbenix.simplescan.scanpdf.ui.camera.model

import com.elrino.core.data.model.ProjectType

/** The kind of project a scan in this mode makes: text recognition is OCR, the rest documents. */
fun ScanMode.toProjectType(): ProjectType = when (this) {
    ScanMode.DOCUMENTS -> ProjectType.DOCUMENTS
    ScanMode.TO_TEXT -> ProjectType.OCR
}
