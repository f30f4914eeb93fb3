package com.zenbenix.simplescan.scanpdf.usecase

import android.net.Uri
import arrow.core.Either
import com.elrino.core.data.model.ProjectId

/**
 * Copies the images at the given uris into a new PDF project and returns its id.
 */
interface ImportImageToProject {
    suspend operator fun invoke(uris: List<Uri>): Either<Exception, ProjectId>
}
