/*
 * Lists the four file filters, each paired with the string resource id of its label.
 */
package com.zenbenix.simplescan.scanpdf.ui.files.component

import com.zenbenix.simplescan.scanpdf.R

enum class FilterType(val filterName: Int) {
    ALL_FILES(R.string.text_all_files),
    RECENT(R.string.text_recent),
    FAVORITES(R.string.text_favorites),
    FOLDER(R.string.text_folder)
}
