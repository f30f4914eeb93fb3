/*
 * Wires the document database into Koin: one SQLite driver, one SQLDelight database built on it
 * with column adapters for each table, query objects taken from that database, and two
 * folder-based image sources under the cache and files directories. The driver is built before the
 * database, and the queries come from the database, so they all share one connection setup. The
 * coroutine module is included alongside.
 */
package com.elrino.core.data.di

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.elrino.core.coroutine.di.CoreCoroutineModule
import com.elrino.core.data.local.database.sqldelight.DocumentScanDatabase
import com.elrino.core.data.source.DocumentImagesSource
import com.elrino.core.data.source.local.database.Ocr_scan
import com.elrino.core.data.source.local.database.Ocr_scanQueries
import com.elrino.core.data.source.local.database.Pdf_page
import com.elrino.core.data.source.local.database.Pdf_pageQueries
import com.elrino.core.data.source.local.database.Project
import com.elrino.core.data.source.local.database.ProjectQueries
import com.elrino.core.data.source.local.database.sqldelight.adapter.CropPdfPageAdapter
import com.elrino.core.data.source.local.database.sqldelight.adapter.FilterTransformationAdapter
import com.elrino.core.data.source.local.database.sqldelight.adapter.InstantAdapter
import com.elrino.core.data.source.local.database.sqldelight.adapter.InternalImageAdapter
import com.elrino.core.data.source.local.database.sqldelight.adapter.PdfPageIdAdapter
import com.elrino.core.data.source.local.database.sqldelight.adapter.ProjectIdAdapter
import com.elrino.core.data.source.local.database.sqldelight.adapter.RotatePdfPageAdapter
import com.elrino.core.data.source.local.file.FolderDocumentImagesSource
import java.io.File
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Module
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Builds the SQLDelight document database and hands out its queries
 * (org.koin.ksp.generated holds its module).
 */
@Module(includes = [CoreCoroutineModule::class])
@ComponentScan("com.elrino.core.data")
class CoreDataModule {
    /**
     * Foreign keys are switched on at every open, so deleting a project cascades to its pages as
     * the schema declares.
     */
    @Single
    fun provideSqlDriver(context: Context): SqlDriver =
        AndroidSqliteDriver(
            schema = DocumentScanDatabase.Schema,
            context = context,
            name = DATABASE_NAME,
            callback = object : AndroidSqliteDriver.Callback(DocumentScanDatabase.Schema) {
                // SQLite keeps the foreign-key setting per connection and starts with it off, so
                // it is set in onOpen rather than once at creation; passing the schema to the
                // callback lets it still create and upgrade the tables.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    db.setForeignKeyConstraintsEnabled(true)
                }
            },
        )

    /**
     * The adapters turn stored values into model types. ProjectIdAdapter serves the project id in
     * all three tables, so a page's project_id and an OCR scan's id read back as the same type as
     * a project's id. crop and detectedContour share one adapter. EnumColumnAdapter stores the
     * project type by constant name, so renaming a constant makes old rows fail to decode.
     */
    @Single
    fun provideDatabase(driver: SqlDriver): DocumentScanDatabase =
        DocumentScanDatabase(
            driver = driver,
            ocr_scanAdapter = Ocr_scan.Adapter(
                idAdapter = ProjectIdAdapter,
                createdAtAdapter = InstantAdapter,
            ),
            pdf_pageAdapter = Pdf_page.Adapter(
                idAdapter = PdfPageIdAdapter,
                sourceAdapter = InternalImageAdapter,
                project_idAdapter = ProjectIdAdapter,
                cropAdapter = CropPdfPageAdapter,
                detectedContourAdapter = CropPdfPageAdapter,
                rotation_degreesAdapter = RotatePdfPageAdapter,
                page_orderAdapter = IntColumnAdapter,
                filterAdapter = FilterTransformationAdapter,
            ),
            projectAdapter = Project.Adapter(
                idAdapter = ProjectIdAdapter,
                typeAdapter = EnumColumnAdapter(),
                createdAtAdapter = InstantAdapter,
                updatedAtAdapter = InstantAdapter,
            ),
        )

    /**
     * Each injection asks the single database for its queries, which run through the one shared
     * driver.
     */
    @Factory
    fun provideProjectQueries(database: DocumentScanDatabase): ProjectQueries = database.projectQueries

    @Factory
    fun providePdfPageQueries(database: DocumentScanDatabase): Pdf_pageQueries = database.pdf_pageQueries

    @Factory
    fun provideOcrScanQueries(database: DocumentScanDatabase): Ocr_scanQueries = database.ocr_scanQueries

    /** Project images while a scan is being edited; the system may clear the cache. */
    @Single
    @Named("cached_internal")
    fun provideCachedInternalDocumentImagesSource(context: Context): DocumentImagesSource =
        FolderDocumentImagesSource(File(context.cacheDir, DOCUMENTS_FOLDER))

    /** Project images of saved documents, kept in the app's files folder. */
    @Single
    @Named("permanent_internal")
    fun providePermanentInternalDocumentImagesSource(context: Context): DocumentImagesSource =
        FolderDocumentImagesSource(File(context.filesDir, DOCUMENTS_FOLDER))

    /**
     * The two image sources differ only in their parent directory; both use DOCUMENTS_FOLDER
     * beneath it.
     */
    companion object {
        private const val DOCUMENTS_FOLDER = "documents"
        // Public so other code can name the database file; a different name would open a new,
        // empty database.
        const val DATABASE_NAME = "document-scan.db"
    }
}
