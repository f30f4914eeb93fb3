package o4

import com.zenbenix.simplescan.scanpdf.model.DocumentModel

/** Screen that shows the pages of one document folder. */
interface DocumentView {
    fun onAddItem()
    fun onItemClick(i: Int, list: List<DocumentModel>)
    fun onItemLongClick(i: Int, list: List<DocumentModel>?)
    fun updateFolder(folderName: String)
    fun setToolbarTitle(s: String?)
    fun getFolderPath(): String
}
