/*
 * Renders FilterCollection for the design-time preview with one entry per FilterMode, in
 * declaration order, each paired with null. INVERT is selected, apply-to-all-pages is on, and both
 * callbacks ignore their input.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.zenbenix.simplescan.scanpdf.ui.edit.model.FilterMode

@Preview
@Composable
private fun FilterCollectionPreview() {
    FilterCollection(
        modifier = Modifier.fillMaxWidth(),
        filters = FilterMode.entries.map {
            it to null
        },
        filterSelected = FilterMode.INVERT,
        onFilterSelected = {},
        isApplyToAllPage = true,
        onApplyToAllPage = { _, _ -> }
    )
}
