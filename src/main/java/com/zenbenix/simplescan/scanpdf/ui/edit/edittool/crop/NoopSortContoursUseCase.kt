/*
 * A sort-contours use case for Compose previews that returns the given points unchanged, wrapped
 * in Corners.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit.edittool.crop

import arrow.core.NonEmptyList
import com.elrino.core.data.model.Corners
import com.elrino.core.data.model.Offset
import com.elrino.core.scan.SortContoursUseCase

object NoopSortContoursUseCase : SortContoursUseCase {
    override suspend fun invoke(corners: NonEmptyList<Offset>): Corners = Corners(corners)
}
