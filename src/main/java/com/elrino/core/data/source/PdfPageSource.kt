/*
 * Contract that changes one page's rotation or its order through two updatePage overloads.
 */
package com.elrino.core.data.source

import com.elrino.core.data.model.PdfPageId

@Deprecated("Inline implementation, no need introduce PdfPageSource because it introduces more complexity")
interface PdfPageSource {
    suspend fun updatePage(pageId: PdfPageId, rotation: Float)
    suspend fun updatePage(pageId: PdfPageId, pageOrder: Int)
}
