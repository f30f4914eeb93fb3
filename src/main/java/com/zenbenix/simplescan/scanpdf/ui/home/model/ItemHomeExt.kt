/*
 * Flags a PdfProject as the sample when its id string is "PROJECT_SAMPLE"; Java callers reach it
 * through class ItemHomeKt.
 */
@file:JvmName("ItemHomeKt")

package com.zenbenix.simplescan.scanpdf.ui.home.model

import com.elrino.core.data.model.PdfProject

val PdfProject.isSampleFile: Boolean
    get() = id.id == "PROJECT_SAMPLE"
