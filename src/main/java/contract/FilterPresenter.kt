package contract

import com.zenbenix.simplescan.scanpdf.model.FilterModel

/**
 * Supplies the filter list of the legacy image editor and the folder its results go to.
 */
interface FilterPresenter {
    fun getListModel(): List<FilterModel>

    fun onItemClick(model: FilterModel, position: Int)

    /** [folderPath] itself when set, else a new numbered "Document" folder in the app storage. */
    fun getFolderPath(folderPath: String): String
}
