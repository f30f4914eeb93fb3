/*
 * Declares the contract for saving, listing as a stream, loading and deleting OCR scans, each
 * keyed by the ProjectId that saving returns.
 */
package com.elrino.core.data.repo

import com.elrino.core.data.model.OCRScan
import com.elrino.core.data.model.ProjectId
import kotlinx.coroutines.flow.Flow

interface OCRScanRepository {

  suspend fun saveOCRScan(
    title: String,
    ocrResult: String
  ): ProjectId

  fun getListOCRScanAsFlow(): Flow<List<OCRScan>>

  suspend fun getOCRScanDetail(projectId: ProjectId): OCRScan

  suspend fun deleteOCRScan(projectId: ProjectId)
}
