package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.layout.ScaleFactor

/**
 * Maps a ScaleFactor to a vector of its x and y scales; an unspecified factor becomes (1, 1).
 */
val ScaleFactorToVector: (ScaleFactor) -> AnimationVector2D = {
    if (it != ScaleFactor.Unspecified) {
        AnimationVector(it.scaleX, it.scaleY)
    } else AnimationVector(1f, 1f)
}
