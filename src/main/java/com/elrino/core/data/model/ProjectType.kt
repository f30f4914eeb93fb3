/*
 * Lists the project kinds and maps each one to the scan UI mode it opens.
 */
package com.elrino.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ProjectType : Parcelable {
    DOCUMENTS,
    OCR,
    ID_CARD,
    PDF;

    val scanUiMode: ScanUiMode
        get() = when (this) {
            DOCUMENTS -> ScanUiMode.Document
            OCR -> ScanUiMode.OCR
            ID_CARD -> ScanUiMode.IdCard
            // PDF projects reuse the document scan mode, like DOCUMENTS.
            PDF -> ScanUiMode.Document
        }
}
