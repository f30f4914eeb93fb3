/*
 * Draws a bottom bar as a Row fixed at 74.dp tall, with a preview inside DsTheme.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenbenix.simplescan.scanpdf.ui.theme.DsTheme

@Composable
fun HomeBottomNavBar(
    modifier: Modifier = Modifier,
) {
    // requiredHeight imposes 74.dp even when the parent's constraints are smaller or larger; the
    // Row has no children.
    Row(modifier.requiredHeight(74.dp)) {
    }
}

@Preview
@Composable
private fun PreviewHomeBottomNavBar() {
    DsTheme {
        HomeBottomNavBar()
    }
}
