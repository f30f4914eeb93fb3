/*
 * Saves OCR text as a new scan under a random UUID-based ProjectId and returns that id; reads and
 * deletes go straight to OCRScanSource. The title is the given prefix plus the count of stored
 * scans sharing it, so the count is read before the insert.
 */
package com.elrino.core.data.repo.impl

import com.elrino.core.data.model.OCRScan
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.repo.OCRScanRepository
import com.elrino.core.data.source.OCRScanSource
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import org.koin.core.annotation.Single

@Single
internal class OCRScanRepositoryImpl(
    private val ocrScanSource: OCRScanSource,
) : OCRScanRepository {
    override suspend fun saveOCRScan(
        title: String,
        ocrResult: String,
    ): ProjectId {
        val id = newProjectId()
        val ocr =
            OCRScan(
                projectId = id,
                title = newOCRName(title),
                ocrResult = ocrResult,
                createdAt = Clock.System.now(),
            )
        ocrScanSource.insert(ocr)
        return id
    }

    override fun getListOCRScanAsFlow(): Flow<List<OCRScan>> = ocrScanSource.getAllOCRScanAsFlow()

    /**
     * Throws IllegalStateException when no scan has this id, rather than returning null.
     */
    override suspend fun getOCRScanDetail(projectId: ProjectId): OCRScan =
        checkNotNull(ocrScanSource.getOCRScanById(projectId))

    override suspend fun deleteOCRScan(projectId: ProjectId) {
        ocrScanSource.delete(projectId)
    }

    private fun newProjectId(): ProjectId = ProjectId(UUID.randomUUID().toString())

    // Appends the number of existing scans sharing this prefix, e.g. "Scan (2)".
    private suspend fun newOCRName(namePrefix: String): String {
        // Takes only the current count; with no stored match it is 0, so "Scan" stays unchanged.
        val count = ocrScanSource.countOCRByNamePrefix(namePrefix).first()
        return if (count > 0) {
            namePrefix + " ($count)"
        } else {
            namePrefix
        }
    }
}
