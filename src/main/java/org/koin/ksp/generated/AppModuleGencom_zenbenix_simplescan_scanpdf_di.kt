package org.koin.ksp.generated

import android.app.Notification
import android.content.ContentResolver
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandle
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.ads.control.admob.AppOpenManager
import com.elrino.core.ads.data.SubscriptionRepository
import com.elrino.core.data.language.LanguagePreference
import com.elrino.core.data.model.ProjectId
import com.elrino.core.data.model.palmistry.PalmistryInfo
import com.elrino.core.data.repo.OCRScanRepository
import com.elrino.core.data.repo.PdfProjectRepository
import com.elrino.core.data.repo.WritePdfPageRepository
import com.elrino.core.data.source.DocumentImagesSource
import com.elrino.core.processing.image.ApplyImageTransformationsUseCase
import com.elrino.core.util.AnalyticsReporter
import com.elrino.core.util.CrashlyticsReporter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.analytics.FirebaseAnalyticsHelper
import com.zenbenix.simplescan.analytics.StubAnalyticsHelper
import com.zenbenix.simplescan.scanpdf.MainViewModel
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.data.prefs.AppSharePrefs
import com.zenbenix.simplescan.scanpdf.data.provider.DeviceDocumentFileProvider
import com.zenbenix.simplescan.scanpdf.data.provider.IFileProvider
import com.zenbenix.simplescan.scanpdf.data.repo.ProjectManagerFileRepository
import com.zenbenix.simplescan.scanpdf.data.repo.ScanDocumentRepository
import com.zenbenix.simplescan.scanpdf.di.AppModule
import com.zenbenix.simplescan.scanpdf.domain.ocr.ExportOCRToExternalDocumentUseCase
import com.zenbenix.simplescan.scanpdf.domain.pdf.ExportPdfProjectToCacheUseCase
import com.zenbenix.simplescan.scanpdf.domain.pdf.ExportPdfProjectToExternalDocumentUseCase
import com.zenbenix.simplescan.scanpdf.domain.pdf.ExportPdfProjectToGalleryUseCase
import com.zenbenix.simplescan.scanpdf.ui.camera.DocumentScanViewModel
import com.zenbenix.simplescan.scanpdf.ui.detailfile.DetailFileScreenNavArgs
import com.zenbenix.simplescan.scanpdf.ui.detailfile.DetailFileViewModel
import com.zenbenix.simplescan.scanpdf.ui.edit.EditViewModel
import com.zenbenix.simplescan.scanpdf.ui.edit.SharedEditViewModel
import com.zenbenix.simplescan.scanpdf.ui.files.AllFilesViewModel
import com.zenbenix.simplescan.scanpdf.ui.firstopen.FOSplashViewModel
import com.zenbenix.simplescan.scanpdf.ui.guidepalmistry.result.ResultPalmistryViewModel
import com.zenbenix.simplescan.scanpdf.ui.home.HomeViewModel
import com.zenbenix.simplescan.scanpdf.ui.importimage.ImportImageViewModel
import com.zenbenix.simplescan.scanpdf.ui.language.LanguageViewModel
import com.zenbenix.simplescan.scanpdf.ui.language.adapter.LanguageModelAdapter
import com.zenbenix.simplescan.scanpdf.ui.navArgs
import com.zenbenix.simplescan.scanpdf.ui.ocr.detail.OCRDetailNavArgs
import com.zenbenix.simplescan.scanpdf.ui.ocr.detail.OCRDetailViewModel
import com.zenbenix.simplescan.scanpdf.ui.ocr.result.OCRResultViewModel
import com.zenbenix.simplescan.scanpdf.ui.onboarding.OnboardingViewModel
import com.zenbenix.simplescan.scanpdf.ui.result.ResultNavArgs
import com.zenbenix.simplescan.scanpdf.ui.result.ResultViewModel
import com.zenbenix.simplescan.scanpdf.ui.setting.SettingViewModel
import com.zenbenix.simplescan.scanpdf.ui.splash.SplashViewModel
import com.zenbenix.simplescan.scanpdf.ui.subscription.SubscriptionViewModel
import com.zenbenix.simplescan.scanpdf.usecase.GenerateFilePdf
import com.zenbenix.simplescan.scanpdf.usecase.ImportImageToProject
import com.zenbenix.simplescan.scanpdf.usecase.impl.ImportImageToProjectImpl
import com.zenbenix.simplescan.scanpdf.utils.FileHelper
import com.zenbenix.simplescan.scanpdf.utils.NetworkMonitor
import com.zenbenix.simplescan.scanpdf.utils.io.PdfFileExportable
import com.zenbenix.simplescan.scanpdf.utils.io.PdfFileExporter
import com.zenbenix.simplescan.scanpdf.utils.permission.PermissionRequestCounterDataSource
import com.zenbenix.simplescan.scanpdf.worker.CreateProjectByUriWorker
import com.zenbenix.simplescan.scanpdf.worker.LoadFileDocumentProviderSyncWorker
import com.zenbenix.simplescan.scanpdf.worker.PreparePreviewScanWorker
import com.zenbenix.simplescan.scanpdf.worker.RemoteConfigSyncWorker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * View models read their navigation arguments from the parameters when a caller passes them with
 * parametersOf, else from the SavedStateHandle of their back stack entry: a bare koinViewModel()
 * hands the view model's CreationExtras to the definition, and get<SavedStateHandle>() resolves
 * from them.
 */
val com_zenbenix_simplescan_scanpdf_di_AppModule: Module = module {
		includes(
			com.elrino.core.coroutine.di.CoreCoroutineModule().module,
			com.elrino.core.data.di.CoreDataModule().module,
			com.elrino.core.mediastore.di.CoreMediaStoreModule().module,
			com.elrino.core.scan.di.CoreScanModule().module,
			com.elrino.core.processing.image.di.CoreProcessingImageModule().module,
			com.elrino.core.ads.di.CoreAdsModule().module,
		)
		val moduleInstance = AppModule()

		// Provided by AppModule's functions
		single<DataStore<Preferences>>(named("app_preferences")) {
			moduleInstance.provideAppPreferencesDataStore(
				get<Context>()
			)
		}
		single<ContentResolver> {
			moduleInstance.provideContentResolver(
				get<Context>()
			)
		}
		single<AppOpenManager> {
			moduleInstance.provideAppOpenManager()
		}
		single<FirebaseAnalytics> {
			moduleInstance.provideFirebaseAnalytics(
				get<Context>()
			)
		}
		single<FirebaseRemoteConfig> {
			moduleInstance.provideFirebaseRemoteConfig()
		}
		single<FirebaseCrashlytics> {
			moduleInstance.provideFirebaseCrashlytics()
		}
		single<CrashlyticsReporter> {
			moduleInstance.provideCrashlyticsReporter(
				get<FirebaseCrashlytics>()
			)
		}
		single<AnalyticsReporter> {
			moduleInstance.provideAnalyticsReporter(
				get<AnalyticsHelper>(named("FirebaseAnalyticsHelper"))
			)
		}
		single<WorkerFactory> {
			moduleInstance.provideWorkerFactory()
		}
		factory<Notification.Builder>(named(":core:media-store:sync")) {
			moduleInstance.provideMediaStoreSyncNotificationBuilder(
				get<Context>()
			)
		}
		factory<Notification> {
			moduleInstance.provideRemoteConfigSyncNotification(
				get<Context>()
			)
		}

		// com.zenbenix.simplescan.analytics
		single<FirebaseAnalyticsHelper>(named("FirebaseAnalyticsHelper")) {
			FirebaseAnalyticsHelper(
				get<FirebaseAnalytics>(),
				get<CoroutineScope>()
			)
		} bind AnalyticsHelper::class bind AnalyticsReporter::class
		single<StubAnalyticsHelper>(named("StubAnalyticsHelper")) {
			StubAnalyticsHelper()
		} bind AnalyticsHelper::class

		// Data
		single<AppPreference> {
			AppPreference(
				get<DataStore<Preferences>>(named("app_preferences"))
			)
		}
		single<AppSharePrefs> {
			AppSharePrefs(
				get<Context>()
			)
		}
		single<DeviceDocumentFileProvider> {
			DeviceDocumentFileProvider(
				get<CoroutineDispatcher>(named("IO"))
			)
		} bind IFileProvider::class
		single<ProjectManagerFileRepository> {
			ProjectManagerFileRepository(
				get<DocumentImagesSource>(named("cached_internal"))
			)
		}
		single<ScanDocumentRepository> {
			ScanDocumentRepository(
				get<ProjectManagerFileRepository>()
			)
		}

		// Use cases
		factory<ExportOCRToExternalDocumentUseCase> {
			ExportOCRToExternalDocumentUseCase(
				get<Context>()
			)
		}
		factory<ExportPdfProjectToCacheUseCase> {
			ExportPdfProjectToCacheUseCase(
				get<Context>(),
				get<PdfFileExporter>()
			)
		}
		factory<ExportPdfProjectToExternalDocumentUseCase> {
			ExportPdfProjectToExternalDocumentUseCase(
				get<Context>(),
				get<PdfFileExporter>()
			)
		}
		factory<ExportPdfProjectToGalleryUseCase> {
			ExportPdfProjectToGalleryUseCase(
				get<Context>()
			)
		}
		factory<GenerateFilePdf> {
			GenerateFilePdf(
				get<Context>(),
				get<CoroutineDispatcher>(named("IO"))
			)
		}
		single<ImportImageToProjectImpl> {
			ImportImageToProjectImpl(
				get<PdfProjectRepository>(),
				get<WorkManager>(),
				get<ProjectManagerFileRepository>(),
				get<ContentResolver>(),
				get<CoroutineDispatcher>(named("IO"))
			)
		} bind ImportImageToProject::class

		// Utils
		single<FileHelper> {
			FileHelper(
				get<Context>()
			)
		}
		single<NetworkMonitor> {
			NetworkMonitor(
				get<Context>()
			)
		}
		single<PdfFileExporter> {
			PdfFileExporter()
		} bind PdfFileExportable::class
		single<PermissionRequestCounterDataSource> {
			PermissionRequestCounterDataSource(
				get<Context>(),
				get<CoroutineDispatcher>(named("IO"))
			)
		}
		single<LanguageModelAdapter> {
			LanguageModelAdapter()
		}

		// View models
		viewModel<MainViewModel> {
			MainViewModel(
				get<AppPreference>()
			)
		}
		viewModel<SplashViewModel> {
			SplashViewModel(
				get<AppPreference>(),
				get<NetworkMonitor>(),
				get<WorkManager>(),
				get<LanguagePreference>()
			)
		}
		viewModel<FOSplashViewModel> {
			FOSplashViewModel(
				get<WorkManager>(),
				get<AppSharePrefs>()
			)
		}
		viewModel<OnboardingViewModel> {
			OnboardingViewModel(
				get<AppPreference>()
			)
		}
		// LanguageSettingScreen passes parametersOf(true).
		viewModel<LanguageViewModel> { params ->
			LanguageViewModel(
				params.get<Boolean>(),
				get<AppPreference>(),
				get<LanguagePreference>()
			)
		}
		viewModel<HomeViewModel> {
			HomeViewModel(
				get<PdfProjectRepository>(),
				get<OCRScanRepository>(),
				get<ExportPdfProjectToCacheUseCase>(),
				get<FileHelper>(),
				get<CrashlyticsReporter>()
			)
		}
		viewModel<AllFilesViewModel> {
			AllFilesViewModel()
		}
		viewModel<SettingViewModel> {
			SettingViewModel()
		}
		viewModel<SubscriptionViewModel> {
			SubscriptionViewModel()
		}
		viewModel<DocumentScanViewModel> {
			DocumentScanViewModel(
				get<SavedStateHandle>(),
				get<ScanDocumentRepository>(),
				get<ContentResolver>(),
				get<CrashlyticsReporter>()
			)
		}
		viewModel<ImportImageViewModel> {
			ImportImageViewModel(
				get<SavedStateHandle>()
			)
		}
		viewModel<EditViewModel> {
			EditViewModel(
				get<ApplyImageTransformationsUseCase>()
			)
		}
		viewModel<SharedEditViewModel> {
			SharedEditViewModel(
				get<SavedStateHandle>(),
				get<PdfProjectRepository>(),
				get<WritePdfPageRepository>(),
				get<CrashlyticsReporter>(),
				get<ApplyImageTransformationsUseCase>(),
				get<Context>()
			)
		}
		viewModel<DetailFileViewModel> { params ->
			DetailFileViewModel(
				get<PdfProjectRepository>(),
				get<CrashlyticsReporter>(),
				get<FileHelper>(),
				get<ExportPdfProjectToExternalDocumentUseCase>(),
				get<ExportPdfProjectToGalleryUseCase>(),
				get<ExportPdfProjectToCacheUseCase>(),
				params.getOrNull<DetailFileScreenNavArgs>()
					?: get<SavedStateHandle>().navArgs<DetailFileScreenNavArgs>(),
				get<GenerateFilePdf>()
			)
		}
		viewModel<ResultViewModel> { params ->
			ResultViewModel(
				params.getOrNull<ResultNavArgs>()
					?: get<SavedStateHandle>().navArgs<ResultNavArgs>(),
				get<PdfProjectRepository>(),
				get<FileHelper>(),
				get<CrashlyticsReporter>(),
				get<ExportPdfProjectToExternalDocumentUseCase>(),
				get<ExportPdfProjectToGalleryUseCase>(),
				get<ExportPdfProjectToCacheUseCase>()
			)
		}
		// The OCR result destination's own arguments are OCRResultNavArgs (text and image), which
		// hold no project id: EditDocumentGraph passes parametersOf(ResultNavArgs(projectId)) of
		// the edited project.
		viewModel<OCRResultViewModel> { params ->
			OCRResultViewModel(
				params.getOrNull<ResultNavArgs>()
					?: get<SavedStateHandle>().navArgs<ResultNavArgs>(),
				get<PdfProjectRepository>(),
				get<WritePdfPageRepository>(),
				get<OCRScanRepository>()
			)
		}
		// OCRDetailNavArgs.projectId is nullable, the view model needs a project.
		viewModel<OCRDetailViewModel> { params ->
			OCRDetailViewModel(
				get<CrashlyticsReporter>(),
				get<PdfProjectRepository>(),
				get<ExportOCRToExternalDocumentUseCase>(),
				params.getOrNull<ProjectId>()
					?: checkNotNull(get<SavedStateHandle>().navArgs<OCRDetailNavArgs>().projectId) {
						"OCRDetailViewModel needs a projectId"
					},
				get<GenerateFilePdf>(),
				get<OCRScanRepository>()
			)
		}
		// No screen opens it; the caller passes the palmistry result with parametersOf.
		viewModel<ResultPalmistryViewModel> { params ->
			ResultPalmistryViewModel(
				params.get<PalmistryInfo>(),
				get<SubscriptionRepository>()
			)
		}

		// Workers, built by KoinWorkerFactory from the WorkerParameters it passes as the
		// definition parameter; their other dependencies are injected lazily in the workers.
		worker<CreateProjectByUriWorker> { params ->
			CreateProjectByUriWorker(
				get<Context>(),
				params.get<WorkerParameters>()
			)
		}
		worker<LoadFileDocumentProviderSyncWorker> { params ->
			LoadFileDocumentProviderSyncWorker(
				get<Context>(),
				params.get<WorkerParameters>()
			)
		}
		worker<PreparePreviewScanWorker> { params ->
			PreparePreviewScanWorker(
				get<Context>(),
				params.get<WorkerParameters>()
			)
		}
		worker<RemoteConfigSyncWorker> { params ->
			RemoteConfigSyncWorker(
				get<Context>(),
				params.get<WorkerParameters>()
			)
		}
	}

val AppModule.module: Module get() = com_zenbenix_simplescan_scanpdf_di_AppModule
