package com.elrino.core.data.source

import com.elrino.core.data.model.ProjectId

/** Sets only the saved flag; the name stays. */
suspend fun PdfProjectSource.updateIsSave(projectId: ProjectId, isSave: Boolean) =
    updateProject(projectId, isSave, null)
