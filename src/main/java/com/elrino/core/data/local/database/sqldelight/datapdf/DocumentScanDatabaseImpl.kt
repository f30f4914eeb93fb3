/*
 * Implements the scan database on a SqlDriver. Extension functions on the interface's KClass give
 * the companion access to this private class and its Schema. The constructor builds one query
 * object per table from the shared driver, and TransacterImpl runs transactions over that same
 * driver. Schema creates the version 3 tables and triggers for a new database, while migrate
 * brings older ones forward step by step, running caller callbacks between steps.
 */
package com.elrino.core.data.local.database.sqldelight.datapdf

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.elrino.core.data.local.database.sqldelight.DocumentScanDatabase
import com.elrino.core.data.source.local.database.Ocr_scan
import com.elrino.core.data.source.local.database.Ocr_scanQueries
import com.elrino.core.data.source.local.database.Pdf_page
import com.elrino.core.data.source.local.database.Pdf_pageQueries
import com.elrino.core.data.source.local.database.Project
import com.elrino.core.data.source.local.database.ProjectQueries
import kotlin.reflect.KClass

/**
 * The receiver only selects this function; the result is always the same Schema object.
 */
internal fun KClass<DocumentScanDatabase>.getSchema(): SqlSchema<QueryResult.Value<Unit>> =
    DocumentScanDatabaseImpl.Schema

internal fun KClass<DocumentScanDatabase>.newInstance(
  driver: SqlDriver,
  ocr_scanAdapter: Ocr_scan.Adapter,
  pdf_pageAdapter: Pdf_page.Adapter,
  projectAdapter: Project.Adapter,
): DocumentScanDatabase = DocumentScanDatabaseImpl(driver, ocr_scanAdapter, pdf_pageAdapter,
    projectAdapter)

/**
 * Private, so newInstance is the only way in; every query object shares the driver passed to
 * TransacterImpl.
 */
private class DocumentScanDatabaseImpl(
  driver: SqlDriver,
  ocr_scanAdapter: Ocr_scan.Adapter,
  pdf_pageAdapter: Pdf_page.Adapter,
  projectAdapter: Project.Adapter,
) : TransacterImpl(driver), DocumentScanDatabase {
  public override val ocr_scanQueries: Ocr_scanQueries = Ocr_scanQueries(driver, ocr_scanAdapter)

  // Receives both the pdf_page and project adapters, unlike the other two query objects.
  public override val pdf_pageQueries: Pdf_pageQueries = Pdf_pageQueries(driver,
      pdf_pageAdapter, projectAdapter)

  public override val projectQueries: ProjectQueries = ProjectQueries(driver, projectAdapter)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Matches the last step in migrateInternal: there are steps past versions 1 and 2, so 3 is the
    // top.
    public override val version: Long
      get() = 3

    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      driver.execute(null,
          """
          |CREATE TABLE ocr_scan (
          |    id TEXT PRIMARY KEY NOT NULL,
          |    title TEXT,
          |    ocrText TEXT,
          |    createdAt INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP
          |)
          """.trimMargin(), 0)
      // References project before it is created, which SQLite allows at CREATE time. Deleting or
      // re-keying a project removes or rewrites its pages through the cascades, and the unique
      // pair stops two pages from sharing a position within one project.
      driver.execute(null,
          """
          |CREATE TABLE pdf_page(
          |    id TEXT PRIMARY KEY NOT NULL,
          |    source TEXT NOT NULL,
          |    project_id TEXT NOT NULL,
          |    crop TEXT,
          |    detectedContour Text,
          |    is_saved INTEGER NOT NULL DEFAULT 0,
          |-- TODO remove this
          |    is_cached INTEGER NOT NULL DEFAULT 0,
          |    rotation_degrees REAL NOT NULL,
          |    page_order INTEGER NOT NULL ,
          |    filter TEXT,
          |    FOREIGN KEY  (project_id) REFERENCES project(id) ON DELETE CASCADE ON UPDATE CASCADE,
          |    UNIQUE (project_id, page_order)
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE project (
          |    id TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    is_saved INTEGER NOT NULL DEFAULT 0,
          |    type TEXT NOT NULL,
          |    createdAt INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP,
          |    updatedAt INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP
          |)
          """.trimMargin(), 0)
      // Refreshes updatedAt on any update to a project row, matched by the new id.
      driver.execute(null,
          """
          |CREATE TRIGGER update_project_after_update
          |AFTER UPDATE ON project
          |FOR EACH ROW
          |BEGIN
          |    UPDATE project
          |    SET updatedAt = CURRENT_TIMESTAMP
          |    WHERE id == new.id;
          |END
          """.trimMargin(), 0)
      // This trigger and the next two keep project.updatedAt current when a page is inserted,
      // changed or deleted; the delete trigger uses old.project_id because no new row exists.
      driver.execute(null,
          """
          |CREATE TRIGGER update_project_after_insert_pdf_page
          |AFTER INSERT ON pdf_page
          |FOR EACH ROW
          |BEGIN
          |    UPDATE project
          |    SET updatedAt = CURRENT_TIMESTAMP
          |    WHERE id = new.project_id;
          |END
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER update_project_after_update_pdf_page
          |AFTER UPDATE ON pdf_page
          |FOR EACH ROW
          |BEGIN
          |    UPDATE project
          |    SET updatedAt = CURRENT_TIMESTAMP
          |    WHERE id = new.project_id;
          |END
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TRIGGER update_project_after_delete_pdf_page
          |AFTER DELETE ON pdf_page
          |FOR EACH ROW
          |BEGIN
          |    UPDATE project
          |    SET updatedAt = CURRENT_TIMESTAMP
          |    WHERE id = old.project_id;
          |END
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Runs each schema step whose boundary falls in the range: a step runs when oldVersion is at
    // or below its start and newVersion is above it.
    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.Value<Unit> {
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null,
            "ALTER TABLE pdf_page ADD COLUMN filter TEXT", 0)

      }

      // Uses the same ocr_scan definition as create, so migrated and fresh databases match.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null,
            """
            |CREATE TABLE ocr_scan (
            |    id TEXT PRIMARY KEY NOT NULL,
            |    title TEXT,
            |    ocrText TEXT,
            |    createdAt INTEGER NOT NULL DEFAULT CURRENT_TIMESTAMP
            |)
            """.trimMargin(), 0)

      }

      return QueryResult.Unit
    }

    // Interleaves caller callbacks with schema steps. For example, with old 1, new 3 and one
    // callback after version 1: migrateInternal(1, 2) adds filter, then the callback runs, then
    // migrateInternal(2, 3) adds ocr_scan.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      var lastVersion = oldVersion
      // Sorted so that steps run in ascending order; callbacks outside [oldVersion, newVersion)
      // are dropped.
      for (callback in callbacks.sortedBy { it.afterVersion }.filter {
        oldVersion <= it.afterVersion && it.afterVersion < newVersion
      }) {
        // Runs steps only up to the callback's version plus one, so the callback sees the schema
        // it expects.
        migrateInternal(driver, lastVersion, callback.afterVersion + 1)
        callback.block(driver)
        lastVersion = callback.afterVersion + 1
      }

      // Finishes the steps after the last callback, or all steps when there are no callbacks.
      if (lastVersion < newVersion) {
        migrateInternal(driver, lastVersion, newVersion)

      }

      return QueryResult.Unit
    }
  }
}
