package com.zenbenix.simplescan.scanpdf.ui.camera.model

import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.model.ProjectId

/**
 * What the camera does with its pictures when it is opened for a result.
 */
sealed interface CameraResultType {
    /** The first picture replaces the source of page [pageId] of project [projectId]. */
    data class Retake(val projectId: ProjectId, val pageId: PdfPageId) : CameraResultType
}
