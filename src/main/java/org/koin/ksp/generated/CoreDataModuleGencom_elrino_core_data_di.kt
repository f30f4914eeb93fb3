package org.koin.ksp.generated

import android.content.Context
import app.cash.sqldelight.db.SqlDriver
import com.elrino.core.data.di.CoreDataModule
import com.elrino.core.data.local.database.sqldelight.DocumentScanDatabase
import com.elrino.core.data.repo.OCRScanRepository
import com.elrino.core.data.repo.ReadPdfPageRepository
import com.elrino.core.data.repo.impl.OCRScanRepositoryImpl
import com.elrino.core.data.source.OCRScanSource
import com.elrino.core.data.source.PdfPageSource
import com.elrino.core.data.source.PdfProjectSource
import com.elrino.core.data.source.local.database.Ocr_scanQueries
import com.elrino.core.data.source.local.database.Pdf_pageQueries
import com.elrino.core.data.source.local.database.ProjectQueries
import com.elrino.core.data.source.local.database.sqldelight.OCRScanSourceImpl
import com.elrino.core.data.source.local.database.sqldelight.PdfPageSourceImpl
import com.elrino.core.data.source.local.database.sqldelight.PdfProjectSourceImpl
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val com_elrino_core_data_di_CoreDataModule: Module = module {
		includes(com.elrino.core.coroutine.di.CoreCoroutineModule().module)
		val moduleInstance = CoreDataModule()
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
		single<ReadPdfPageRepository> {
			ReadPdfPageRepository(
				get<CoroutineDispatcher>(named("Default")),
				get<Pdf_pageQueries>()
			)
		}
	}

val CoreDataModule.module: Module get() = com_elrino_core_data_di_CoreDataModule
