/*
 * Contract for computing the area enclosed by a polygon of corner offsets.
 */
package com.elrino.core.scan

import arrow.core.NonEmptyList
import com.elrino.core.data.model.Offset

interface ComputeContourAreaUseCase {
    suspend operator fun invoke(corners: NonEmptyList<Offset>): Float
}
