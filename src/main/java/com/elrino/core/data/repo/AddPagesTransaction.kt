/*
 * Writes each given page row through the repository's page queries, one insertPages call per page
 * in list order; an empty list writes nothing.
 */
package com.elrino.core.data.repo

import app.cash.sqldelight.TransactionWithoutReturn
import com.elrino.core.data.source.local.database.Pdf_page

internal class AddPagesTransaction(
    private val pages: List<Pdf_page>,
    private val repository: WritePdfPageRepository,
) {
    operator fun invoke(transaction: TransactionWithoutReturn) {
        val queries = repository.pdfPageQueries
        pages.forEach { pg -> queries.insertPages(pg) }
    }
}
