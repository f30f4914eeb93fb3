/*
 * Bundles a project id with a RatioRect; @Parcelize generates the Parcelable code, so both
 * property types must be parcelable too.
 */
package com.zenbenix.simplescan.scanpdf.ui.scanphoto.model

import android.os.Parcelable
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.signature.crop.RatioRect
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageEnhance(
    val projectId: ProjectId,
    val ratioRect: RatioRect
) : Parcelable
