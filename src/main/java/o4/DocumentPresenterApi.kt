package o4

import com.zenbenix.simplescan.scanpdf.model.DocumentModel

/** Reads the pages of a document folder and hands taps on a page to the screen showing them. */
interface DocumentPresenterApi {
    fun getListDocument(folder: String?): List<DocumentModel>
    fun onItemClick(position: Int, list: List<DocumentModel>)
    fun onItemLongClick(position: Int, list: List<DocumentModel>)
}
