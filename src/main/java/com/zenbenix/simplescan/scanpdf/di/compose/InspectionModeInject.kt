/*
 * Supplies three composable accessors for image-transformation use cases and a crash reporter.
 * Each one checks the Compose inspection flag first. When the flag is off, it resolves the
 * dependency from the current Koin scope and remembers it. When the flag is on, it builds an
 * inline object with fixed results instead, so no Koin lookup happens.
 */
package com.zenbenix.simplescan.scanpdf.di.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.left
import arrow.core.right
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.PdfPage
import com.elrino.core.data.model.PdfPageId
import com.elrino.core.processing.image.ApplyImageTransformationsUseCase
import com.elrino.core.processing.image.GetPdfPageTransformOutputUseCase
import com.elrino.core.processing.image.model.BitmapIR
import com.elrino.core.processing.image.model.ImageTransformation
import com.elrino.core.util.CrashlyticsReporter
import org.koin.compose.currentKoinScope

@Composable
@Suppress(
    "ComposableNaming"
)
fun koinInjectGetPdfPageTransformOutputUseCase(): GetPdfPageTransformOutputUseCase {
    // Inspection mode is set in tools such as Compose previews. It is read on each composition, so
    // the branch follows the current value.
    return if (LocalInspectionMode.current) {
        object : GetPdfPageTransformOutputUseCase {
            override suspend fun invoke(
                pageId: PdfPageId,
                useCacheIfExists: Boolean,
                buildTransforms: (PdfPage) -> List<ImageTransformation>
            ): Either<Throwable, InternalImage> {
                // Succeeds immediately, whatever the page id, cache flag or transform builder, and
                // never calls buildTransforms.
                return InternalImage("").right()
            }
        }
    } else {
        val scope = currentKoinScope()
        // The first key is the constant null, so only a change of scope triggers a fresh get.
        // Otherwise the resolved instance is reused across recompositions.
        remember(null, scope) { scope.get<GetPdfPageTransformOutputUseCase>() }
    }
}

@Composable
@Suppress(
    "ComposableNaming"
)
fun koinInjectApplyImageTransformationsUseCase(): ApplyImageTransformationsUseCase {
    return if (LocalInspectionMode.current) {
        object : ApplyImageTransformationsUseCase {
            override suspend fun invoke(
                bitmap: BitmapIR,
                transforms: NonEmptyList<ImageTransformation>
            ): Either<Throwable, BitmapIR> {
                // The bitmap overload always returns a Left, while the InternalImage overload
                // below always returns a Right.
                return NotImplementedError().left()
            }

            override suspend fun invoke(
                source: InternalImage,
                useCacheIfExists: Boolean,
                transforms: NonEmptyList<ImageTransformation>
            ): Either<Throwable, InternalImage> {
                return InternalImage("").right()
            }
        }
    } else {
        val scope = currentKoinScope()
        remember(null, scope) { scope.get<ApplyImageTransformationsUseCase>() }
    }
}

@Composable
@Suppress(
    "ComposableNaming"
)
fun koinInjectFirebaseCrashlyticsReporter(): CrashlyticsReporter {
    return if (LocalInspectionMode.current) {
        object : CrashlyticsReporter {
            /**
             * Exceptions passed here are dropped.
             */
            override fun recordException(exception: Throwable) {}
        }
    } else {
        val scope = currentKoinScope()
        remember(null, scope) { scope.get<CrashlyticsReporter>() }
    }
}
