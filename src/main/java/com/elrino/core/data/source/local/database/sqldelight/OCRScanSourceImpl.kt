/*
 * Stores and reads OCR scans through the SQLDelight Ocr_scanQueries, keyed by ProjectId. The
 * suspending writes and the list read switch to the injected IO dispatcher with withContext, so
 * callers can invoke them from the main thread. The Flow-returning reads re-run their query and
 * emit again whenever the underlying table changes.
 */
package com.elrino.core.data.source.local.database.sqldelight

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOne
import com.elrino.core.data.model.OCRScan
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.source.OCRScanSource
import com.elrino.core.data.source.local.database.Ocr_scan
import com.elrino.core.data.source.local.database.Ocr_scanQueries
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Koin registers one shared instance, so every consumer uses the same queries object.
 */
@Single
internal class OCRScanSourceImpl(
    @Named("IO") private val dispatcher: CoroutineDispatcher,
    private val ocrScanQueries: Ocr_scanQueries,
) : OCRScanSource {
    override suspend fun insert(ocrScan: OCRScan): Unit =
        withContext(dispatcher) {
            ocrScanQueries.insertOcrScan(
                projectId = ocrScan.projectId,
                title = ocrScan.title,
                ocrResult = ocrScan.ocrResult,
                createdAt = ocrScan.createdAt,
            )
        }

    override suspend fun delete(projectId: ProjectId): Unit =
        withContext(dispatcher) {
            ocrScanQueries.delete(projectId)
        }

    override suspend fun getAllOCRScan(): List<OCRScan> =
        withContext(dispatcher) {
            // Each row is converted with toOCRScan, and a table with no rows gives an empty list.
            ocrScanQueries.getAllOcrScan().executeAsList().map(Ocr_scan::toOCRScan)
        }

    override fun getAllOCRScanAsFlow(): Flow<List<OCRScan>> =
        ocrScanQueries
            .getAllOcrScan()
            .mapToOcrScanList(dispatcher)

    /**
     * This returns null when no row matches, and SQLDelight throws if more than one row matches.
     */
    override suspend fun getOCRScanById(projectId: ProjectId): OCRScan? =
        ocrScanQueries
            .selectById(projectId)
            .executeAsOneOrNull()
            ?.toOCRScan()

    /**
     * mapToOne reads the single COUNT value on the dispatcher, and toInt narrows that Long to Int.
     */
    override fun countOCRByNamePrefix(prefixName: String): Flow<Int> =
        ocrScanQueries
            .selectCountOCRByNamePrefix(prefixName)
            .asFlow()
            .mapToOne(dispatcher)
            .map { it.toInt() }
}
