// Stand-in for com.smarttoolfactory.cropper.util (SmartToolFactory Compose-Cropper, JitPack only):
// the one Offset helper the crop screen uses.
package com.smarttoolfactory.cropper.util

import androidx.compose.ui.geometry.Offset

/** This offset with each axis clamped to its range. */
fun Offset.coerceIn(
    horizontalRange: ClosedFloatingPointRange<Float>,
    verticalRange: ClosedFloatingPointRange<Float>,
): Offset = Offset(x.coerceIn(horizontalRange), y.coerceIn(verticalRange))
