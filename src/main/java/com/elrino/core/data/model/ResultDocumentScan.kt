/*
 * Result of a document scan: the project id and its list of source images.
 */
package com.elrino.core.data.model

data class ResultDocumentScan(
    override val projectId: ProjectId,
    val source: List<InternalImage>,
) : IResultScan
