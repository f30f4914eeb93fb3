/*
 * Writes per-page changes to PDF pages through the generated Pdf_pageQueries, and switches to the
 * injected IO dispatcher so the synchronous database calls stay off the caller's thread. One
 * overload updates the page's rotation and the other its order.
 */
package com.elrino.core.data.source.local.database.sqldelight

import com.elrino.core.data.model.PdfPageId
import com.elrino.core.data.source.PdfPageSource
import com.elrino.core.data.source.local.database.Pdf_pageQueries
import com.elrino.core.processing.image.model.RotateTransformation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
class PdfPageSourceImpl(
    @param:Named("IO") private val dispatcher: CoroutineDispatcher,
    private val pdfPageQueries: Pdf_pageQueries,
) : PdfPageSource {
    override suspend fun updatePage(pageId: PdfPageId, rotation: Float) {
        withContext(dispatcher) {
            // The raw angle is wrapped in a RotateTransformation before it is stored.
            pdfPageQueries.updateRotation(RotateTransformation(rotation), pageId)
        }
    }

    override suspend fun updatePage(pageId: PdfPageId, pageOrder: Int) {
        withContext(dispatcher) {
            pdfPageQueries.updateOrder(pageOrder, pageId)
        }
    }
}
