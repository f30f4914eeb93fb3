package com.zenbenix.simplescan.scanpdf.ui.camera.model

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Size
import com.elrino.core.data.model.Corners

/**
 * One document detection on a camera frame: [corners] (null when no sheet was found) are in the
 * coordinates of [outputSize], the upright frame; [viewSize] is the analysed frame as delivered.
 */
data class InferResult(
    val corners: Corners?,
    val debugMask: Bitmap?,
    val viewSize: Size,
    val sensorRotationDegrees: Float,
    val outputSize: Size,
    val rotationDegrees: Int = 0,
)
