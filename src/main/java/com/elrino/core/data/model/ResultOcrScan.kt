/*
 * Result of an OCR scan: the project id and a source string, which may be null.
 */
package com.elrino.core.data.model

data class ResultOcrScan(
    override val projectId: ProjectId,
    val source: String?,
) : IResultScan
