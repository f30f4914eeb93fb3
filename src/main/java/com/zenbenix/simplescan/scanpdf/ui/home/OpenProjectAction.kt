/*
 * Binds a PDF project to a no-argument click action that opens it by id in DOCUMENTS scan mode.
 */
package com.zenbenix.simplescan.scanpdf.ui.home

import com.elrino.core.data.model.PdfProject
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode

private class OpenProjectAction(
    private val onFileItemClick: (ProjectId, ScanMode) -> Unit,
    private val project: PdfProject
) : () -> Unit {
    override fun invoke() {
        onFileItemClick.invoke(project.id, ScanMode.DOCUMENTS)
    }
}
