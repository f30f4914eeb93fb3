/*
 * Builds the data layer's Koin graph: one SqlDriver from the Android Context, one
 * DocumentScanDatabase on that driver, and query objects drawn from the database on each request.
 * Sources wrap those queries with the "IO" dispatcher and are exposed under their interfaces
 * through bind. Repositories stack on the sources, the two named image folders and types defined
 * in other modules. Definitions resolve lazily, so their order here does not matter, but a type no
 * loaded module defines fails only at the first get that needs it.
 */
package org.koin.ksp.generated

import android.content.Context
import app.cash.sqldelight.db.SqlDriver
import com.elrino.core.data.di.CoreDataModule
import com.elrino.core.data.language.LanguagePreference
import com.elrino.core.data.language.datastore.DatastoreLanguagePreference
import com.elrino.core.data.local.database.sqldelight.DocumentScanDatabase
import com.elrino.core.data.repo.OCRScanRepository
import com.elrino.core.data.repo.PdfProjectRepository
import com.elrino.core.data.repo.ReadPdfPageRepository
import com.elrino.core.data.repo.WritePdfPageRepository
import com.elrino.core.data.repo.impl.OCRScanRepositoryImpl
import com.elrino.core.data.repo.impl.PdfProjectRepositoryImpl
import com.elrino.core.data.source.DocumentImagesSource
import com.elrino.core.data.source.OCRScanSource
import com.elrino.core.data.source.PdfPageSource
import com.elrino.core.data.source.PdfProjectSource
import com.elrino.core.data.source.local.database.Ocr_scanQueries
import com.elrino.core.data.source.local.database.Pdf_pageQueries
import com.elrino.core.data.source.local.database.ProjectQueries
import com.elrino.core.data.source.local.database.sqldelight.OCRScanSourceImpl
import com.elrino.core.data.source.local.database.sqldelight.PdfPageSourceImpl
import com.elrino.core.data.source.local.database.sqldelight.PdfProjectSourceImpl
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import com.elrino.core.scan.FindPaperSheetContoursRealtimeUseCase
import com.elrino.core.scan.SortContoursUseCase
import com.elrino.core.util.CrashlyticsReporter
import com.zenbenix.simplescan.scanpdf.data.repo.ProjectManagerFileRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val com_elrino_core_data_di_CoreDataModule: Module = module {
		// Loading this module also loads the coroutine module's definitions;
		// CoreProcessingImageModule includes the same one.
		includes(com.elrino.core.coroutine.di.CoreCoroutineModule().module)
		// One CoreDataModule instance serves all the provide calls below, made once when this
		// module value is built.
		val moduleInstance = CoreDataModule()
		// As a single, the driver is made on first request and shared, so the database and every
		// query object sit on one driver.
		single<SqlDriver> {
			moduleInstance.provideSqlDriver(
				get<Context>()
			)
		}
		single<DocumentScanDatabase> {
			moduleInstance.provideDatabase(
				get<SqlDriver>()
			)
		}
		// A factory, so each get builds a new query object, always from the same single database.
		factory<ProjectQueries> {
			moduleInstance.provideProjectQueries(
				get<DocumentScanDatabase>()
			)
		}
		factory<Pdf_pageQueries> {
			moduleInstance.providePdfPageQueries(
				get<DocumentScanDatabase>()
			)
		}
		factory<Ocr_scanQueries> {
			moduleInstance.provideOcrScanQueries(
				get<DocumentScanDatabase>()
			)
		}
		// bind makes a request for PdfProjectSource return this same singleton, as does a request
		// for the Impl class itself.
		single<PdfProjectSourceImpl> {
			PdfProjectSourceImpl(
				get<CoroutineDispatcher>(named("IO")),
				get<ProjectQueries>(),
				get<Pdf_pageQueries>()
			)
		} bind PdfProjectSource::class
		single<PdfPageSourceImpl> {
			PdfPageSourceImpl(
				get<CoroutineDispatcher>(named("IO")),
				get<Pdf_pageQueries>()
			)
		} bind PdfPageSource::class
		single<OCRScanSourceImpl> {
			OCRScanSourceImpl(
				get<CoroutineDispatcher>(named("IO")),
				get<Ocr_scanQueries>()
			)
		} bind OCRScanSource::class
		single<OCRScanRepositoryImpl> {
			OCRScanRepositoryImpl(
				get<OCRScanSource>()
			)
		} bind OCRScanRepository::class
		// Unlike the sources, page reads run on the "Default" dispatcher, and no interface is
		// bound, so callers must ask for this class itself.
		single<ReadPdfPageRepository> {
			ReadPdfPageRepository(
				get<CoroutineDispatcher>(named("Default")),
				get<Pdf_pageQueries>()
			)
		}
		// The two image folders: edits in progress live in the cache, saved projects in filesDir.
		single<DocumentImagesSource>(named("cached_internal")) {
			moduleInstance.provideCachedInternalDocumentImagesSource(
				get<Context>()
			)
		}
		// Only the qualifier tells the two folders apart; there is no unnamed DocumentImagesSource
		// here, so a plain get for that type would not resolve.
		single<DocumentImagesSource>(named("permanent_internal")) {
			moduleInstance.providePermanentInternalDocumentImagesSource(
				get<Context>()
			)
		}
		// GetPdfPageTransformOutputUseCase comes from CoreProcessingImageModule, the two contour
		// use cases from CoreScanModule and CrashlyticsReporter from the app module.
		single<WritePdfPageRepository> {
			// Arguments go by position into the constructor, and get matches by type and qualifier
			// only, so the two DocumentImagesSource arguments are kept apart by their names alone;
			// swapping those two lines would still compile.
			WritePdfPageRepository(
				get<Context>(),
				get<CoroutineDispatcher>(named("Default")),
				get<DocumentImagesSource>(named("cached_internal")),
				get<DocumentImagesSource>(named("permanent_internal")),
				get<Pdf_pageQueries>(),
				get<DocumentScanDatabase>(),
				get<PdfPageSource>(),
				get<FindPaperSheetContoursRealtimeUseCase>(),
				get<SortContoursUseCase>(),
				get<GetPdfPageTransformOutputUseCase>(),
				get<ReadPdfPageRepository>(),
				get<CoroutineScope>(),
				get<CrashlyticsReporter>()
			)
		}
		// Bound without the class's "com.elrino.core:data-pdf" name: every caller asks for the
		// unnamed PdfProjectRepository. ProjectManagerFileRepository comes from the app module.
		single<PdfProjectRepositoryImpl> {
			// Needs WritePdfPageRepository, so the first request for this singleton also builds
			// that repository and, through it, the database and driver if they do not exist yet.
			PdfProjectRepositoryImpl(
				get<CoroutineDispatcher>(named("IO")),
				get<PdfProjectSource>(),
				get<DocumentImagesSource>(named("cached_internal")),
				get<DocumentImagesSource>(named("permanent_internal")),
				get<WritePdfPageRepository>(),
				get<ProjectManagerFileRepository>()
			)
		} bind PdfProjectRepository::class
		// The same singleton answers requests for both DatastoreLanguagePreference and
		// LanguagePreference.
		single<DatastoreLanguagePreference> {
			DatastoreLanguagePreference(
				get<CoroutineScope>(),
				get<Context>()
			)
		} bind LanguagePreference::class
	}

/**
 * Every CoreDataModule instance maps to this one shared Module value, so CoreDataModule().module
 * never builds a second graph.
 */
val CoreDataModule.module: Module get() = com_elrino_core_data_di_CoreDataModule
