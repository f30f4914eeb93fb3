package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.ui.layout.ScaleFactor

/**
 * Each call builds a converter that lets a ScaleFactor be animated as a two-component vector,
 * mapping both ways.
 */
internal val ScaleFactorConverterProvider = {
    TwoWayConverter<ScaleFactor, AnimationVector2D>(
        convertToVector = ScaleFactorToVector,
        convertFromVector = VectorToScaleFactor
    )
}
