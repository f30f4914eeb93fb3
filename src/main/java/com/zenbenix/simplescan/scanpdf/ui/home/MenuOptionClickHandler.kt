/*
 * Turns a two-argument menu callback into a one-argument handler by fixing the item index when the
 * handler is built.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import com.zenbenix.simplescan.scanpdf.ui.home.model.FileDropdownMenuOption

private class MenuOptionClickHandler(
    private val onMenuOptionClick: (Int, FileDropdownMenuOption) -> Unit,
    private val index: Int
) : (FileDropdownMenuOption) -> Unit {
    /**
     * The stored index is passed first, then the chosen option.
     */
    override fun invoke(menuOption: FileDropdownMenuOption) {
        onMenuOptionClick(index, menuOption)
    }
}
