package com.zenbenix.simplescan.scanpdf.data.model

import com.elrino.core.data.model.ProjectId

/**
 * A camera session whose captures are kept under [id] until they become a project.
 */
data class ScanSession(val id: ProjectId)
