package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.layout.ScaleFactor

/**
 * Turns an animation vector back into a ScaleFactor, v1 as x and v2 as y.
 */
val VectorToScaleFactor: (AnimationVector2D) -> ScaleFactor = { ScaleFactor(it.v1, it.v2) }
