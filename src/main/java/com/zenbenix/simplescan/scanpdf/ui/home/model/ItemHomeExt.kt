@file:JvmName("ItemHomeKt")

package com.zenbenix.simplescan.scanpdf.ui.home.model

import com.elrino.core.data.model.DsProject

/**
 * Sample status depends only on the fixed id "PROJECT_SAMPLE".
 */
val DsProject.isSampleFile: Boolean
    get() = id == "PROJECT_SAMPLE"
