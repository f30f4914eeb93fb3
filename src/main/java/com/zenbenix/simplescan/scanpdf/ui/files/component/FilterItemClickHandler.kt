package com.zenbenix.simplescan.scanpdf.ui.files.component

import androidx.compose.runtime.MutableState

// Click handler của 1 filter item: tap → invoke callback + collapse menu.
private class FilterItemClickHandler(
    private val onItemFilterClick: (FilterType) -> Unit,
    private val item: FilterType,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Callback runs while expanded is still true, then the menu collapses; repeat taps send
        // the same item again.
        onItemFilterClick(item)
        expanded.value = false
    }
}
