/*
 * Exposes the scan database as a Transacter with one query object per table. Callers get the
 * schema or build an instance through the companion, which hands off to the implementation in the
 * datapdf package.
 */
package com.elrino.core.data.local.database.sqldelight

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.elrino.core.data.local.database.sqldelight.datapdf.getSchema
import com.elrino.core.data.local.database.sqldelight.datapdf.newInstance
import com.elrino.core.data.source.local.database.Ocr_scan
import com.elrino.core.data.source.local.database.Ocr_scanQueries
import com.elrino.core.data.source.local.database.Pdf_page
import com.elrino.core.data.source.local.database.Pdf_pageQueries
import com.elrino.core.data.source.local.database.Project
import com.elrino.core.data.source.local.database.ProjectQueries

public interface DocumentScanDatabase : Transacter {
  public val ocr_scanQueries: Ocr_scanQueries

  public val pdf_pageQueries: Pdf_pageQueries

  public val projectQueries: ProjectQueries

  public companion object {
    /**
     * Evaluated on each access; it forwards to the implementation's Schema object, so creation and
     * migration share one version number.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = DocumentScanDatabase::class.getSchema()

    /**
     * Lets callers write DocumentScanDatabase(driver, ...); each adapter goes straight to the
     * query objects that use it.
     */
    public operator fun invoke(
      driver: SqlDriver,
      ocr_scanAdapter: Ocr_scan.Adapter,
      pdf_pageAdapter: Pdf_page.Adapter,
      projectAdapter: Project.Adapter,
    ): DocumentScanDatabase = DocumentScanDatabase::class.newInstance(driver, ocr_scanAdapter,
        pdf_pageAdapter, projectAdapter)
  }
}
