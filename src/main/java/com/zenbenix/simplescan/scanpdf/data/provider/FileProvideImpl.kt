/*
 * Keeps an in-memory cache of document files, filled from the subclass's queryAllFile, and exposes
 * it as state flows: one list of all files plus one list per DocumentFileType. load runs the query
 * on the IO dispatcher, stores the result, splits it by type and moves loadFileState from NONE
 * through STARTED to COMPLETE. getLazyListFile and loadIfNeed read the cache and call load only in
 * the NONE state. Delete, rename and insert patch the full list and the per-type lists in place,
 * so collectors see changes without a reload.
 */
package com.zenbenix.simplescan.scanpdf.data.provider

import com.zenbenix.simplescan.scanpdf.data.model.file.DocumentFileType
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

abstract class FileProvideImpl(private val ioDispatcher: CoroutineDispatcher) : IFileProvider {

    private var loadFileState = MutableStateFlow(LoadFileState.NONE)
    private val listFileState = MutableStateFlow<List<File>?>(null)
    /**
     * Per-type flows start as empty lists, while the full list stays null until a load or insert
     * stores one.
     */
    private val listFileByTypeState = DocumentFileType.entries.associateWith { MutableStateFlow<List<File>?>(emptyList()) }

    override suspend fun deleteFiles(file: Array<File>): Boolean {
        return withContext(ioDispatcher) {
            try {
                // toSet drops duplicate entries and the deletes run concurrently. Only files that
                // no longer exist afterwards count as deleted, so a file that failed to delete
                // stays in both caches.
                val fileDeleted = file.toSet().filter { it.exists() }.map {
                    async(ioDispatcher) {
                        it.delete()
                        return@async it
                    }
                }.awaitAll().filter {
                    it.exists() == false
                }
                listFileState.update {
                    it?.filter { !fileDeleted.contains(it) }
                }
                // Grouping by type lets each per-type flow be filtered once, against only its own
                // deleted files.
                val fileDeletedMap = fileDeleted.groupBy { DocumentFileType.get(it) }
                fileDeletedMap.forEach { (type, files) ->
                    listFileByTypeState[type]?.update { list -> list?.filter { !files.contains(it) } }
                }
                return@withContext true
            } catch (e: Exception) {
                // Any exception reports false, but cache updates already applied before it are
                // kept.
                return@withContext false
            }
        }
    }

    protected abstract suspend fun queryAllFile(): List<File>

    private fun extraFilesToAllType(allFile: List<File>) {
        val allFileMap = allFile.groupBy { DocumentFileType.get(it) }
        for (type in DocumentFileType.entries) {
            listFileByTypeState[type]?.update { allFileMap[type] ?: emptyList() }
        }
    }

    /**
     * In NONE a load starts. In COMPLETE the cached list is returned. Otherwise the call suspends
     * until a running load reaches COMPLETE; if that load fails, the state drops back to NONE, and
     * this caller waits until some later load completes.
     */
    override suspend fun getLazyListFile(): List<File> {
        return when {
            loadFileState.value == LoadFileState.NONE -> load()
            loadFileState.value == LoadFileState.COMPLETE -> listFileState.value ?: emptyList()
            else -> loadFileState.filter { it == LoadFileState.COMPLETE }.first().let {
                listFileState.value ?: emptyList()
            }
        }
    }

    override suspend fun load(): List<File> {
        return withContext(ioDispatcher) {
            loadFileState.update { LoadFileState.STARTED }
            val data: List<File> = try {
                queryAllFile()
            } catch (e: Exception) {
                // Resetting to NONE lets the next getLazyListFile or loadIfNeed retry; the
                // exception still reaches this caller.
                loadFileState.update { LoadFileState.NONE }
                throw e
            }

            listFileState.update { data }

            extraFilesToAllType(data)

            // COMPLETE is set only after both caches are filled, so callers waiting on it read
            // populated lists.
            loadFileState.update { LoadFileState.COMPLETE }
            return@withContext data
        }
    }

    /**
     * Unlike getLazyListFile, this does not wait while a load is STARTED; it returns whatever is
     * cached, or an empty list if nothing is.
     */
    override suspend fun loadIfNeed(): List<File> {
        return when (loadFileState.value) {
            LoadFileState.NONE -> load()
            else -> {
                listFileState.value ?: emptyList()
            }
        }
    }

    override suspend fun renameFile(file: File, newName: String): File? {
        file.parent?.let { parentDirectory ->
            val newFile = File(parentDirectory, newName)
            // Check if a file with the new name already exists
            if (!newFile.exists()) {
                // Rename the file
                val success = file.renameTo(newFile)
                // The rename also counts as failed if the new file is unreadable or has no
                // content; the method then returns null and leaves the caches untouched.
                return if (!success || !newFile.canRead() || newFile.length() <= 0) {
                    null
                } else {
                    listFileState.update { list ->
                        list?.map { if (it.path == file.path) newFile else it }
                    }
                    val oldType = DocumentFileType.get(file)
                    val type = DocumentFileType.get(newFile)
                    // Same type replaces the entry in place and keeps its position; a new type
                    // removes it from the old list and appends it to the new one.
                    if (oldType == type) {
                        listFileByTypeState[type]?.update { list ->
                            list?.map { if (it.path == file.path) newFile else it }
                        }
                    } else {
                        listFileByTypeState[oldType]?.update { list -> list?.filter { it.path != file.path } }
                        listFileByTypeState[type]?.update { list -> list?.plus(newFile) }
                    }
                    return newFile
                }
            }
        }
        return null
    }

    /**
     * Walks subdirectories depth-first and keeps only files whose type is not UN_DEFINE. A null
     * listFiles result yields an empty list.
     */
    internal fun getFilesRecursively(file: File): List<File> {
        val files = file.listFiles()  // Get all files and directories in the current directory
        val resultList = mutableListOf<File>()

        if (files != null) {
            for (f in files) {
                if (f.isDirectory) {
                    resultList.addAll(getFilesRecursively(f))  // Recursively call if it's a directory
                } else {
                    if (DocumentFileType.get(f) != DocumentFileType.UN_DEFINE) resultList.add(f)  // Add file to the list
                }
            }
        }
        return resultList
    }

    override fun getListFileByTypeStateFlow(type: DocumentFileType?): StateFlow<List<File>?> {
        // A null type selects the full list. The !! holds because the map has a flow for every
        // entry.
        return type?.let { listFileByTypeState[it]!!.asStateFlow() }
            ?: listFileState.asStateFlow()
    }

    override val listFileStateFlow: StateFlow<List<File>?>
        get() = listFileState.asStateFlow()

    override fun getStateLoadFileFlow(): StateFlow<LoadFileState> = loadFileState.asStateFlow()

    override fun insertFile(vararg file: File) {
        // orEmpty lets an insert before any load start the list. There is no duplicate check, so
        // inserting the same file twice lists it twice.
        listFileState.update { it.orEmpty() + file.toList() }
        file.groupBy { DocumentFileType.get(it) }.forEach { (type, files) ->
            listFileByTypeState[type]?.update { it.orEmpty() + files }
        }
    }
}
