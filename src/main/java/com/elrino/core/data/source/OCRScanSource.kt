/*
 * Storage contract for OCR scans keyed by ProjectId, offering both one-shot and Flow-based reads.
 */
package com.elrino.core.data.source

import com.elrino.core.data.model.OCRScan
import com.elrino.core.data.model.ProjectId
import kotlinx.coroutines.flow.Flow

interface OCRScanSource {
    suspend fun insert(ocrScan: OCRScan)

    suspend fun getAllOCRScan(): List<OCRScan>

    fun getAllOCRScanAsFlow(): Flow<List<OCRScan>>

    /**
     * Returns null when no scan matches.
     */
    suspend fun getOCRScanById(projectId: ProjectId): OCRScan?

    suspend fun delete(projectId: ProjectId)

    fun countOCRByNamePrefix(prefixName: String): Flow<Int>
}
