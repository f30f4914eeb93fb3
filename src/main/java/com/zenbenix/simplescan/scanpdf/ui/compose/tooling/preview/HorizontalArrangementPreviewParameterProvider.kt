/*
 * Supplies the horizontal arrangements Start, Center and End as preview parameters, so a Compose
 * preview using this provider renders once for each.
 */
package com.zenbenix.simplescan.scanpdf.ui.compose.tooling.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class HorizontalArrangementPreviewParameterProvider :
    PreviewParameterProvider<Arrangement.Horizontal> {

    /**
     * The sequence order sets the order of the rendered previews.
     */
    override val values: Sequence<Arrangement.Horizontal> = sequenceOf(
        Arrangement.Start,
        Arrangement.Center,
        Arrangement.End,
    )
}
