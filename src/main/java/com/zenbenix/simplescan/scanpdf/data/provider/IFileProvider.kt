package com.zenbenix.simplescan.scanpdf.data.provider

import com.zenbenix.simplescan.scanpdf.data.model.file.DocumentFileType
import java.io.File
import kotlinx.coroutines.flow.StateFlow

/**
 * The document files found on the device (PDF, Word, Excel, PowerPoint, text), loaded once and kept
 * as state by type.
 */
interface IFileProvider {
    /** Deletes the files; false only when deleting failed with an error. */
    suspend fun deleteFiles(file: Array<File>): Boolean

    /** The files, loading them first if no load has started, or waiting for a running load. */
    suspend fun getLazyListFile(): List<File>

    /** Scans the device again and returns the files found. */
    suspend fun load(): List<File>

    /** Loads only if no load has started yet; otherwise returns what is known now. */
    suspend fun loadIfNeed(): List<File>

    /** Renames [file] to [newName] in its folder; null when that failed or the name is taken. */
    suspend fun renameFile(file: File, newName: String): File?

    /** The files of [type], or all files for null; null until loaded. */
    fun getListFileByTypeStateFlow(type: DocumentFileType?): StateFlow<List<File>?>

    val listFileStateFlow: StateFlow<List<File>?>

    fun getStateLoadFileFlow(): StateFlow<LoadFileState>

    /** Adds files created by the app to the known list. */
    fun insertFile(vararg file: File)
}
