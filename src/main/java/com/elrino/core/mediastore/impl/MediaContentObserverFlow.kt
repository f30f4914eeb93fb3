/*
 * Turns MediaStore change notifications for image and video collections into a flow of query
 * results. A content observer on the main handler pushes each changed Uri into a callback flow.
 * Each Uri is then queried and mapped to a MediaEntity, and a failure is emitted as Left carrying
 * that Uri. The observer exists only while a collector is active.
 */
package com.elrino.core.mediastore.impl

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import androidx.core.net.UriCompat
import arrow.core.Either
import arrow.core.left
import com.elrino.core.mediastore.MediaStoreCompat
import com.elrino.core.mediastore.database.entity.MediaEntity
import com.elrino.core.mediastore.database.mapper.MediaEntityMapper
import com.elrino.core.mediastore.model.MediaType
import kotlin.io.use
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Named
import timber.log.Timber

@Factory
internal class MediaContentObserverFlow(
    context: Context,
    @Named("Main") private val handler: Handler,
    internal val mediaEntityMapper: MediaEntityMapper,
) : Flow<Either<Uri, MediaEntity>> {

    // Image and video collection Uris to observe
    private val uris = MediaStoreCompat
        .getListenableImageCollectionUris(context)
        .asSequence()
        .plus(
            MediaStoreCompat
                .getListenableVideoCollectionUris(context)
                .asSequence()
        )
        .map { it.value }
        .toList()

    private val contentResolver = context.contentResolver

    /**
     * Each collect call registers its own observer, so several collectors mean several
     * registrations and several queries per change.
     */
    override suspend fun collect(collector: FlowCollector<Either<Uri, MediaEntity>>) {
        callbackFlow {
            val contentObserver = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    // Self-caused changes and notifications without a Uri are ignored. trySend
                    // drops the Uri without error if the channel cannot take it.
                    if (!selfChange && uri != null) {
                        trySend(uri)
                    }
                }
            }

            uris.forEach { uri ->
                contentResolver.registerContentObserver(
                    uri,
                    true, // Also notify for descendant Uris
                    contentObserver,
                )
            }

            // Runs when collection completes or is cancelled and removes the observer from every
            // collection Uri it was registered on.
            awaitClose {
                contentResolver.unregisterContentObserver(contentObserver)
            }
        }
            .map { uri ->
                with(mediaEntityMapper) {
                    val mediaCollectionProjection = getMediaQueryProjection()

                    // For example, the path external/images/media/42 gives providerId external, a
                    // root Uri ending in external/images/media, and IMAGE from the second segment.
                    val collectionUri = uri.pathSegments.toList()

                    val providerId = collectionUri.first()

                    val mediaProviderRootUri = uri.buildUpon().apply {
                        path(null)
                        // Drops only the last segment, so an item Uri maps to its collection Uri.
                        for (index in 0..(collectionUri.size - 2)) {
                            appendPath(collectionUri[index])
                        }
                    }.build()

                    // Any other second segment throws, and the exception ends the flow for the
                    // collector.
                    val mediaType = when (collectionUri[1]) {
                        "images" -> MediaType.IMAGE
                        "video" -> MediaType.VIDEO
                        else -> throw IllegalArgumentException(uri.toString())
                    }

                    // A null cursor passes the count check because null is not 0, then falls to
                    // the else branch as Left. An empty cursor returns Left directly, and use
                    // closes the cursor either way.
                    contentResolver.query(
                        uri,
                        mediaCollectionProjection,
                        null,
                        null,
                        null,
                    ).use { cursor ->
                        if (cursor?.count != 0) {
                            val either =
                                cursor?.toEitherMediaEntity(mediaType, providerId, mediaProviderRootUri)
                            when (either) {
                                is Either.Left -> {
                                    Timber.w(either.value, "Query ${UriCompat.toSafeString(uri)} error")
                                    Either.Left(uri)
                                }

                                is Either.Right -> Either.Right(either.value)
                                else -> uri.left()
                            }
                        } else {
                            uri.left()
                        }
                    }
                }
            }
            .distinctUntilChanged() // Skip consecutive identical results
            .let { collector.emitAll(it) }
    }
}
