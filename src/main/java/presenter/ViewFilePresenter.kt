package presenter

import com.zenbenix.simplescan.scanpdf.model.DocumentModel

/** Reads the saved documents for the PDF viewer, which checks new names against them. */
interface ViewFilePresenter {
    fun getListDocs(path: String?): List<DocumentModel>
}
