package document

import com.zenbenix.simplescan.scanpdf.model.DocumentModel

/** Screen that shows the documents of one folder and reacts to taps on them. */
interface DocumentListView {
    fun onFolderPathChanged(path: String?)
    fun getCurrentFolder(): String
    fun onDocumentsLoaded(path: String?)
    fun onAddItem()
    fun onItemClick(pos: Int, items: MutableList<DocumentModel>?)
    fun onItemLongClick(pos: Int, items: MutableList<DocumentModel>?)
}
