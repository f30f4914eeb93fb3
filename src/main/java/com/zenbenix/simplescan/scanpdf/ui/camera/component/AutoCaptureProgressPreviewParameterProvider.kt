/*
 * Feeds previews six progress fractions: 0..100 stepped by 20, each divided by 100, gives 0.0,
 * 0.2, 0.4, 0.6, 0.8 and 1.0.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class AutoCaptureProgressPreviewParameterProvider : PreviewParameterProvider<Float> {
    override val values: Sequence<Float> = (0..100).step(20)
        .asSequence()
        .map { it / 100f }
}
