/*
 * Turns a content uri and a target pixel size into a thumbnail Bitmap exposed as Compose state,
 * which stays null until a load finishes. On API 29 and up, the platform content resolver does the
 * work, and results are kept in a shared in-memory LRU cache. Below 29, the uri is first resolved
 * to a real path, and then Glide loads it center-cropped to the size.
 */
package com.elrino.core.mediastore.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.util.Size
import androidx.annotation.RequiresApi
import androidx.collection.LruCache
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import com.elrino.core.mediastore.util.getRealPath
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.CancellationException

// Loaded thumbnails, keyed by uri and requested size.
private val lru = LruCache<Pair<Uri, IntSize>, Bitmap>(120)

/**
 * Chooses the loader by API level: 29 and up uses the cached platform path, and anything older
 * uses the Glide path.
 */
@Deprecated(
    "performance penalty",
    ReplaceWith("")
)
@Composable
fun rememberThumbnailBitmap(uri: Uri, size: IntSize): Bitmap? =
    if (Build.VERSION.SDK_INT >= 29) {
        rememberThumbnailBitmap29(uri, size)
    } else {
        rememberGlideThumbnailBitmap(uri, size)
    }

@Deprecated(
    "Use platform support",
    ReplaceWith("rememberThumbnail(uri=uri, size=size)")
)
@Composable
fun rememberGlideThumbnailBitmap(uri: Uri, size: IntSize): Bitmap? {
    val context = LocalContext.current
    // Starts as null and is filled in by the LaunchedEffect below. While it is null, the Glide
    // load is skipped.
    val realPath = rememberSaveable(uri) { mutableStateOf<String?>(null) }
    val result = remember { mutableStateOf<Bitmap?>(null) }
    val glide = remember { Glide.with(context) }
    // A single target is remembered for the composition, so the clear in onDispose cancels the
    // same request that was started.
    val targetProvider = remember {
        object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                result.value = resource
            }

            /**
             * Clearing leaves result untouched, so the last bitmap stays visible.
             */
            override fun onLoadCleared(placeholder: Drawable?) = Unit
        }
    }
    LaunchedEffect(uri) {
        realPath.value = context.getRealPath(uri)
    }
    // A change of path or size disposes the old effect first, clearing the earlier request, and
    // then starts a new load.
    DisposableEffect(realPath.value, size) {
        if (realPath.value != null && size != IntSize.Zero) {
            glide.asBitmap()
                .load(realPath.value)
                .centerCrop()
                .override(size.width, size.height)
                .into(targetProvider)
        }
        onDispose {
            glide.clear(targetProvider)
        }
    }
    return result.value
}

@RequiresApi(29)
@Composable
fun rememberThumbnailBitmap29(uri: Uri, size: IntSize): Bitmap? {
    val context = LocalContext.current
    val result = remember { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(uri, size) {
        // A zero size, for example before layout, loads nothing and keeps any previous result.
        if (size == IntSize.Zero) return@LaunchedEffect
        // Size is part of the key, so one uri at 100x100 and at 200x200 takes two of the 120
        // slots.
        val cached = lru.get(uri to size)
        if (cached != null) {
            result.value = cached
            return@LaunchedEffect
        }
        val signal = CancellationSignal()
        try {
            val thumbnail = withContext(Dispatchers.IO) {
                context.contentResolver.loadThumbnail(uri, Size(size.width, size.height), signal)
            }
            lru.put(uri to size, thumbnail)
            result.value = thumbnail
        } catch (e: CancellationException) {
            Timber.v(e)
            signal.cancel()
        } catch (e: FileNotFoundException) {
            Timber.e(e, "fileNotFound, uri=$uri")
        } catch (e: IOException) {
            Timber.e(e, "loadThumbnail failed, uri=$uri")
        }
    }
    return result.value
}
