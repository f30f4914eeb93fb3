package document

import com.zenbenix.simplescan.scanpdf.model.DocumentModel

/** Reads the pages of a document folder for the result screen. */
interface DocumentListPresenter {
    fun getListDocument(folder: String?): List<DocumentModel>
}
