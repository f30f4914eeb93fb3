package com.elrino.core.scan

import arrow.core.NonEmptyList
import com.elrino.core.data.model.Corners
import com.elrino.core.data.model.Offset

/**
 * Angle order matches these names only when y grows downward, as in image coordinates.
 */
interface SortContoursUseCase {
    /**
     * return sorted corners by algorithm Top-Left, Top-Right, Bottom-Right, Bottom-Left
     */
    suspend operator fun invoke(corners: NonEmptyList<Offset>): Corners
}
