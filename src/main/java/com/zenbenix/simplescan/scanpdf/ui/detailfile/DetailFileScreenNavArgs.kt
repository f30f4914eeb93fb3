package com.zenbenix.simplescan.scanpdf.ui.detailfile

import com.elrino.core.data.model.ProjectId

/** Navigation arguments of the detail file screen: the project to show. */
data class DetailFileScreenNavArgs(
    val projectId: ProjectId,
)
