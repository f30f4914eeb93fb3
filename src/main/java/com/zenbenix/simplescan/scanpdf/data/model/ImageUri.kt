package com.zenbenix.simplescan.scanpdf.data.model

import android.net.Uri
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.file

/** The file uri of the image. */
val InternalImage.androidUri: Uri
    get() = Uri.fromFile(file)

@JvmName("androidUriOf")
fun InternalImage.getAndroidUri(): Uri = androidUri

/** The image's uri parsed for Android APIs. */
val LocalImage.androidUri: Uri
    get() = Uri.parse(uri)

@JvmName("androidUriOfLocalImage")
fun LocalImage.getAndroidUri(): Uri = androidUri
