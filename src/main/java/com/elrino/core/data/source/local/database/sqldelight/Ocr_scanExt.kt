/*
 * Maps SQLDelight Ocr_scan rows to OCRScan models, one at a time or as a Flow that re-emits the
 * mapped list whenever the query reports a change.
 */
package com.elrino.core.data.source.local.database.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.elrino.core.data.model.OCRScan
import com.elrino.core.data.source.local.database.Ocr_scan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

internal fun Query<Ocr_scan>.mapToOcrScanList(
    context: CoroutineContext,
): Flow<List<OCRScan>> {
    return this.asFlow()
        .mapToList(context)
        .map { list -> list.map { it.toOCRScan() } }
}

internal fun Ocr_scan.toOCRScan(): OCRScan {
    return OCRScan(
        projectId = id,
        title = title.orEmpty(),
        ocrResult = ocrText.orEmpty(),
        createdAt = createdAt,
    )
}
