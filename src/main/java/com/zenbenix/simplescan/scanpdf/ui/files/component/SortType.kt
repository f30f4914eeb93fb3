/*
 * Lists the four sort orders, each paired with the string resource id of its label.
 */
package com.zenbenix.simplescan.scanpdf.ui.files.component

import com.zenbenix.simplescan.scanpdf.R

enum class SortType(val sortName: Int) {
    NEWEST(R.string.text_newest_to_oldest),
    OLDEST(R.string.text_oldest_to_newest),
    A_TO_Z(R.string.text_a_to_z),
    Z_TO_A(R.string.text_z_to_a)
}
