/*
 * Result of an ID card scan: the project id and one source image.
 */
package com.elrino.core.data.model

data class ResultIdCardScan(
    override val projectId: ProjectId,
    val source: InternalImage,
) : IResultScan
