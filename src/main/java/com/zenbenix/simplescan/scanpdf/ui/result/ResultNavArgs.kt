package com.zenbenix.simplescan.scanpdf.ui.result

import com.elrino.core.data.model.ProjectId

/** Navigation arguments of the result screen: the project that was just saved. */
data class ResultNavArgs(
    val projectId: ProjectId,
)
