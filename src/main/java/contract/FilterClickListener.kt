package contract

import com.zenbenix.simplescan.scanpdf.model.FilterModel

/**
 * Hears which filter of the list was chosen.
 */
interface FilterClickListener {
    fun onItemClick(model: FilterModel, position: Int)
}
