/*
 * Entries of the home list: either the native ad slot or a project, whose sample flag and creation
 * time read straight through to the wrapped PdfProject.
 */
package com.zenbenix.simplescan.scanpdf.ui.home.model

import com.elrino.core.data.model.PdfProject
import kotlinx.datetime.Instant

sealed interface ItemHome {
    data object NativeAd : ItemHome
    data class Project(val project: PdfProject) : ItemHome {
        val isSampleFile: Boolean get() = project.isSampleFile
        val createdAt: Instant get() = project.createdAt
    }
}
