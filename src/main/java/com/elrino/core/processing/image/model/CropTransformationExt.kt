package com.elrino.core.processing.image.model

import com.elrino.core.data.model.equalsApproximately

/** Whether both crops have the same corners, each less than one pixel apart. */
fun CropTransformation.equalsApproximately(other: CropTransformation): Boolean =
    packedOffsets.equalsApproximately(other.packedOffsets)
