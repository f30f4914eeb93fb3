/*
 * Gathers Android version checks for MediaStore access into one object: the URIs to insert into
 * and query, the external volumes, the read permissions to request, and filtering by generation.
 * Below Android 10 only the single "external" volume is reported. From Android 10 on, each
 * external volume name maps to its own collection URI. The generation clause and its arguments are
 * both null below Android 11 and belong together in one query.
 */
package com.elrino.core.mediastore

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.util.UUID

internal object MediaStoreCompat {

    const val VOLUME_EXTERNAL = "external"
    const val VOLUME_EXTERNAL_PRIMARY = "external_primary"

    val insertImagesUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    /**
     * From Android 11, new videos go into the external_primary volume, and earlier versions use
     * the legacy external content URI.
     */
    val insertVideosUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        MediaStore.Video.Media.getContentUri(VOLUME_EXTERNAL_PRIMARY)
    } else {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }

    const val DEFAULT_GENERATION = -1L

    fun getQueryableImageCollectionUris(context: Context): Map<String, Uri> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // associateWith maps each volume name to that volume's image collection URI.
            return MediaStore.getExternalVolumeNames(context).associateWith {
                MediaStore.Images.Media.getContentUri(it)
            }
        } else {
            return mapOf(
                VOLUME_EXTERNAL to MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
        }
    }

    fun getQueryableVideoCollectionUris(context: Context): Map<String, Uri> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return MediaStore.getExternalVolumeNames(context).associateWith {
                MediaStore.Video.Media.getContentUri(it)
            }
        } else {
            return mapOf(
                VOLUME_EXTERNAL to MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )
        }
    }

    /**
     * These are the image map's keys, so below Android 10 the result is always {"external"}.
     */
    fun getExternalVolumeCompat(context: Context): Set<String> {
        return getQueryableImageCollectionUris(context).keys
    }


    /**
     * Returns set of external storage volume that listenable by [context]
     */
    internal fun getListenableImageCollectionUris(context: Context): Map<String, Uri> {
        return getQueryableImageCollectionUris(context)
    }

    /**
     * Returns set of external storage volume that listenable by [context]
     */
    internal fun getListenableVideoCollectionUris(context: Context): Map<String, Uri> {
        return getQueryableVideoCollectionUris(context)
    }


    /**
     * Returns a random stand-in for the 'volumeVersion' of a volume.
     */
    internal fun randomVolumeVersion(): String {
        // Uses the low 64 bits of a random UUID, so the number after "random-" may be negative.
        return "random-${UUID.randomUUID().leastSignificantBits}"
    }


    internal val SELECTION_CLAUSE: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        "${MediaStore.MediaColumns.GENERATION_ADDED} > ? OR ${MediaStore.MediaColumns.GENERATION_MODIFIED} > ?"
    } else null

    /**
     * The same generation fills both placeholders, so with 42 a row matches when it was added or
     * modified after generation 42.
     */
    internal fun getSelectionArgs(generation: Long): Array<String>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(generation.toString(), generation.toString())
        } else {
            null
        }
    }

    /**
     * The set union drops duplicates: below Android 13 both parts are READ_EXTERNAL_STORAGE,
     * giving one element, while from Android 13 the set has two.
     */
    fun getMediaPermissionsRequired(): Set<String> {
        return getImagePermissionsRequired() + getVideoPermissionsRequired()
    }

    fun getImagePermissionsRequired(): Set<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            setOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    fun getVideoPermissionsRequired(): Set<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setOf(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            setOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
