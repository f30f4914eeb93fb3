/*
 * Immutable record of one scan project's identity, save state, creation time and scan mode.
 */
package com.elrino.core.data.model

data class DSSProject(
    val id: ProjectId,
    val name: String,
    val isSaved: Boolean,
    val createdAt: Long,
    val scanMode: ScanMode,
)
