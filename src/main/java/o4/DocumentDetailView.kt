package o4

import com.zenbenix.simplescan.scanpdf.model.DocumentModel

/** Screen that shows a saved document's pages and its actions. */
interface DocumentDetailView {
    fun layoutView(): Int
    fun updateTitle(name: String?)
    fun setFolderPath(folderPath: String?)
    fun getFolderPath(): String
    fun onAddItem()
    fun onItemClick(position: Int, document: List<DocumentModel>?)
    fun onItemLongClick(position: Int, document: List<DocumentModel>?)
}
