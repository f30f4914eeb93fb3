/*
 * Lays out caller content in a row that fills the width and scrolls sideways, and hands the
 * content a weight modifier so that children can share the row's width evenly.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme

/**
 * The content lambda gets Modifier.weight(1f) as its parameter. Only children that apply it are
 * stretched; the others keep their own size.
 */
@Composable
fun AdaptiveRow(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    scrollState: ScrollState = rememberScrollState(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.(Modifier) -> Unit
) {
    // Modifier order matters. The padding comes after horizontalScroll, so it scrolls with the
    // children. width(IntrinsicSize.Max) then sizes the row from its children's largest intrinsic
    // widths, which gives the weights a finite width to divide inside the unbounded scroll.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            .padding(paddingValues)
            .width(IntrinsicSize.Max),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        // Modifier.weight is only available in RowScope, so it is built here and passed down to
        // the caller.
        content(Modifier.weight(1f))
    }
}

@PreviewLightDark
@Composable
private fun PreviewAdaptiveRow1() {
    DsTheme {

    }
}
