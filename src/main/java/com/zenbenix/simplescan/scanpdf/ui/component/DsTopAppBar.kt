/*
 * Lays out a full-width toolbar row at least the design system's toolbar height tall, padded 16dp
 * sideways and 12dp vertically, with 12dp gaps between its three slots. Only the middle slot is
 * weighted, so the navigation icon and the actions keep their measured widths and the title area
 * takes or gives up the rest.
 */
package com.zenbenix.simplescan.scanpdf.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenbenix.simplescan.scanpdf.ui.theme.DsDesignSystemDefaults

/**
 * App top bar: the navigation icon, then the title taking the free width, then the actions at the
 * end, all vertically centred.
 */
@Composable
fun DsTopAppBar(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    navigationIcon: @Composable () -> Unit = {},
    title: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .requiredHeightIn(min = DsDesignSystemDefaults.minScreenToolbarHeight)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        navigationIcon()
        // Weight 1f gives this inner row all the width the icon and actions leave, so
        // horizontalArrangement (for example Arrangement.Center) positions the title within that
        // span, not across the whole bar.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Box makes the title a single child, so several composables emitted by title are
            // stacked on each other rather than spread by horizontalArrangement.
            Box { title() }
        }
        actions()
    }
}
