package com.zenbenix.simplescan.scanpdf.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import com.zenbenix.simplescan.scanpdf.ui.theme.DsDesignSystemDefaults

/**
 * App top bar with the title centred on the bar: the navigation icon at the start, the actions at
 * the end, the title in between, never wider than the space the two sides leave free.
 */
@Composable
fun DsCenterAlignedTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = WindowInsets(0, 0, 0, 0),
) {
    Layout(
        content = {
            Box(contentAlignment = Alignment.Center) { navigationIcon() }
            Box(contentAlignment = Alignment.Center) { title() }
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = actions,
            )
        },
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(windowInsets)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val navigation = measurables[0].measure(loose)
        val action = measurables[2].measure(loose)
        // The title is centred on the bar, so it gets the width left between two equal side
        // slots as wide as the wider side.
        val gap = 12.dp.roundToPx()
        val sideWidth = maxOf(navigation.width, action.width)
        val titleMaxWidth = (constraints.maxWidth - 2 * (sideWidth + gap)).coerceAtLeast(0)
        val titlePlaceable = measurables[1].measure(loose.copy(maxWidth = titleMaxWidth))
        val minHeight = (DsDesignSystemDefaults.minScreenToolbarHeight - 24.dp).roundToPx()
        val height = maxOf(navigation.height, titlePlaceable.height, action.height, minHeight)
            .coerceAtMost(constraints.maxHeight)
        val width = constraints.maxWidth
        layout(width, height) {
            navigation.placeRelative(0, (height - navigation.height) / 2)
            titlePlaceable.placeRelative((width - titlePlaceable.width) / 2, (height - titlePlaceable.height) / 2)
            action.placeRelative(width - action.width, (height - action.height) / 2)
        }
    }
}
