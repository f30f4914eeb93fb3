package com.elrino.core.scan

import android.graphics.Bitmap
import arrow.core.Either
import com.elrino.core.data.model.Corners
import com.elrino.core.data.model.Size

/**
 * Finds the corners of a sheet of paper in a camera frame or a photo.
 */
interface FindPaperSheetContoursRealtimeUseCase {
    /**
     * rotation is the clockwise rotation, in degrees, that makes the bitmap upright; the corners
     * come back in the coordinates of [Contours.outputSize].
     */
    operator fun invoke(bitmap: Bitmap, rotation: Float, debug: Boolean): Either<Exception, Contours>

    data class Contours(
        val corners: Corners?,
        val inferTime: Long,
        val findContoursTime: Long,
        val debugMask: Bitmap?,
        val outputSize: Size,
    )
}
