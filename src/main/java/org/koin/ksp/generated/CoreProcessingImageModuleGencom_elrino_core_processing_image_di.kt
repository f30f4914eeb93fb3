/*
 * Wires the image-processing chain. A cached processing source runs on the "IO" dispatcher, and a
 * perspective-transform use case is made fresh on each request. An apply-transformations use case
 * combines those two on the "Default" dispatcher. A page-output use case reads pages through
 * ReadPdfPageRepository and passes them to the apply step. Each class is bound to its interface,
 * and each dependency is requested by interface, so a replacement only has to bind the same
 * interface.
 */
package org.koin.ksp.generated

import android.content.Context
import com.elrino.core.data.repo.ReadPdfPageRepository
import com.elrino.core.processing.image.ApplyImageTransformationsUseCase
import com.elrino.core.processing.image.ApplyImageTransformationsUseCaseImpl
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCaseImpl
import com.elrino.core.processing.image.PerspectiveTransformUseCase
import com.elrino.core.processing.image.PerspectiveTransformUseCaseImpl
import com.elrino.core.processing.image.data.source.CachedImageProcessingSource
import com.elrino.core.processing.image.data.source.internal.CachedImageProcessingSourceImpl
import com.elrino.core.processing.image.di.CoreProcessingImageModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val com_elrino_core_processing_image_di_CoreProcessingImageModule: Module = module {
		includes(com.elrino.core.coroutine.di.CoreCoroutineModule().module)
		single<CachedImageProcessingSourceImpl> {
			CachedImageProcessingSourceImpl(
				get<Context>(),
				get<CoroutineScope>(),
				get<CoroutineDispatcher>(named("IO"))
			)
		} bind CachedImageProcessingSource::class
		// As a factory, each resolution makes a new instance, but the singleton
		// ApplyImageTransformationsUseCaseImpl is built once, so it keeps the one instance it got.
		factory<PerspectiveTransformUseCaseImpl> {
			PerspectiveTransformUseCaseImpl()
		} bind PerspectiveTransformUseCase::class
		single<ApplyImageTransformationsUseCaseImpl> {
			ApplyImageTransformationsUseCaseImpl(
				get<CachedImageProcessingSource>(),
				get<PerspectiveTransformUseCase>(),
				get<CoroutineDispatcher>(named("Default"))
			)
		} bind ApplyImageTransformationsUseCase::class
		// ReadPdfPageRepository comes from CoreDataModule.
		single<GetPdfPageTransformOutputUseCaseImpl> {
			// Requested by interface, so this uses the singleton bound just above.
			GetPdfPageTransformOutputUseCaseImpl(
				get<ReadPdfPageRepository>(),
				get<ApplyImageTransformationsUseCase>()
			)
		} bind GetPdfPageTransformOutputUseCase::class
	}

val CoreProcessingImageModule.module: Module get() = com_elrino_core_processing_image_di_CoreProcessingImageModule
