package com.elrino.core.scan

import arrow.core.Either
import com.elrino.core.data.model.Corners
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

/**
 * Find the real corners of the current paper around the tensor map EDGE
 */
interface FindPaperSheetContoursUseCase {
    /**
     * Null when no four-point contour exists; thrown exceptions come back as Left.
     */
    suspend operator fun invoke(tensorBuffer: TensorBuffer): Either<Exception, Corners?>
}
