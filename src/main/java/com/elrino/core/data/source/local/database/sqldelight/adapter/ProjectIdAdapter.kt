/*
 * Stores a ProjectId as its id string in a text column and wraps the stored text back into a
 * ProjectId on decode.
 */
package com.elrino.core.data.source.local.database.sqldelight.adapter

import app.cash.sqldelight.ColumnAdapter
import com.elrino.core.data.model.ProjectId

internal object ProjectIdAdapter : ColumnAdapter<ProjectId, String> {
    override fun decode(databaseValue: String): ProjectId {
        return ProjectId(databaseValue)
    }

    override fun encode(value: ProjectId): String {
        return value.id
    }
}
