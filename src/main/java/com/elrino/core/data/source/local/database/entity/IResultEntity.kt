package com.elrino.core.data.source.local.database.entity

/**
 * A stored result row of a scan project, keyed by the project id.
 */
interface IResultEntity {
    val projectId: String
}
