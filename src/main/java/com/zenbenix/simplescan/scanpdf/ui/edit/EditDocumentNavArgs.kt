package com.zenbenix.simplescan.scanpdf.ui.edit

import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode

/**
 * Navigation arguments of the edit screen: the scanned images and the scan mode for a new
 * project, or the id of an existing project to edit (then the images are not used).
 */
data class EditDocumentNavArgs(
    val images: ArrayList<InternalImage>,
    val scanMode: ScanMode,
    val projectId: ProjectId? = null,
)
