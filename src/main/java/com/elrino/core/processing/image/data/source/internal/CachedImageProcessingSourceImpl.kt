package com.elrino.core.processing.image.data.source.internal

import android.content.Context
import arrow.core.NonEmptyList
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.getFile
import com.elrino.core.processing.image.data.source.CachedImageProcessingSource
import com.elrino.core.processing.image.model.ImageTransformation
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import timber.log.Timber

/**
 * Implementation of the [CachedImageProcessingSource] interface for retrieving cached image processing results.
 * This class uses Timber for logging purposes and relies on coroutines for asynchronous processing.
 *
 * @param context The application context.
 * @param coroutineScope The coroutine scope for asynchronous operations.
 * @param dispatcher The dispatcher for IO operations.
 * @hide
 */
@Single
class CachedImageProcessingSourceImpl(
    private val context: Context,
    coroutineScope: CoroutineScope,
    @Named("IO") private val dispatcher: CoroutineDispatcher,
) : CachedImageProcessingSource {
    /**
     * Created once when the instance is built; every caller awaits it, so paths are only built
     * after the folder exists.
     */
    private val cacheProcessingFolder = coroutineScope.async {
        context.cacheDir.resolve(IMAGE_PROCESSING_FOLDER).apply {
            if (!exists()) mkdirs()
        }
    }

    private suspend fun File.fileRelativeToCache(): File {
        val relativeFolder = relativeTo(context.cacheDir).canonicalPath
        return File(cacheProcessingFolder.await(), relativeFolder)
    }

    override suspend fun getCachedInternalImage(
        source: InternalImage,
        transformations: NonEmptyList<ImageTransformation>
    ): InternalImage = withContext(dispatcher) {
        val sourceFile = source.getFile()
        Timber.tag("getCachedInternalImage").d("sourceFile:${sourceFile.absolutePath}")
        val processingFolder = sourceFile.fileRelativeToCache().parent
        // The name depends on each transformation's hashCode and on their order, so the same list
        // in the same order maps to the same cache file.
        val cacheUniqueName = transformations.map { it.hashCode() }.hashCode()
        // For example, "photo.jpg" with a hash of -42 gives "photo_cache_-42.jpg".
        val outputFileName =
            "${sourceFile.nameWithoutExtension}$CACHE_SEPARATOR$cacheUniqueName.${sourceFile.extension}"
        // Only the path is built here; nothing is written, and the file may not exist yet.
        return@withContext InternalImage(
            cacheProcessingFolder.await()
                .run {
                    // The parent is null when the relative path has no folder part.
                    if (processingFolder != null) {
                        // If the file was already in a subfolder of internal cache
                        resolve(processingFolder)
                    } else {
                        // If the file was in the root of internal cache
                        this
                    }
                }
                .resolve(outputFileName)
                .absolutePath
        )
    }

    companion object {
        const val CACHE_SEPARATOR = "_cache_"
        const val IMAGE_PROCESSING_FOLDER = "image-processing"
    }
}
