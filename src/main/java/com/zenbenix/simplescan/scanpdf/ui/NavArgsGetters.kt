/*
 * Rebuilds a screen's navigation-argument object from either a SavedStateHandle or a
 * NavBackStackEntry. The reified extensions capture the requested class and pass it to the
 * matching plain function. That function compares the class against each known argument class and
 * hands the container to the paired destination's argsFrom. An unlisted class throws
 * IllegalStateException through error, and the result is cast to T without a check.
 */
package com.zenbenix.simplescan.scanpdf.ui

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry

import com.zenbenix.simplescan.scanpdf.ui.camera.DocumentScanNavArgs
import com.zenbenix.simplescan.scanpdf.ui.destinations.DetailFileScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.DocumentScanScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.EditScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.ImportImageScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.OCRDetailScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.OCRResultScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.ResultScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.detailfile.DetailFileScreenNavArgs
import com.zenbenix.simplescan.scanpdf.ui.edit.EditDocumentNavArgs
import com.zenbenix.simplescan.scanpdf.ui.importimage.ImportImageScreenArgs
import com.zenbenix.simplescan.scanpdf.ui.ocr.detail.OCRDetailNavArgs
import com.zenbenix.simplescan.scanpdf.ui.ocr.result.OCRResultNavArgs
import com.zenbenix.simplescan.scanpdf.ui.result.ResultNavArgs

/**
 * Reified T lets a caller write handle.navArgs<EditDocumentNavArgs>(); the class object is taken
 * at the call site because the type parameter is erased at runtime otherwise.
 */
inline fun <reified T> SavedStateHandle.navArgs(): T {
    return navArgs(T::class.java, this)
}

inline fun <reified T> NavBackStackEntry.navArgs(): T {
    return navArgs(T::class.java, this)
}

@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T = when (argsClass) {
    DocumentScanNavArgs::class.java -> DocumentScanScreenDestination.argsFrom(argsContainer)
    DetailFileScreenNavArgs::class.java -> DetailFileScreenDestination.argsFrom(argsContainer)
    EditDocumentNavArgs::class.java -> EditScreenDestination.argsFrom(argsContainer)
    ImportImageScreenArgs::class.java -> ImportImageScreenDestination.argsFrom(argsContainer)
    OCRDetailNavArgs::class.java -> OCRDetailScreenDestination.argsFrom(argsContainer)
    OCRResultNavArgs::class.java -> OCRResultScreenDestination.argsFrom(argsContainer)
    ResultNavArgs::class.java -> ResultScreenDestination.argsFrom(argsContainer)
    else -> error("Class $argsClass is not a navigation arguments class!")
} as T

@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T = when (argsClass) {
    DocumentScanNavArgs::class.java -> DocumentScanScreenDestination.argsFrom(argsContainer)
    DetailFileScreenNavArgs::class.java -> DetailFileScreenDestination.argsFrom(argsContainer)
    EditDocumentNavArgs::class.java -> EditScreenDestination.argsFrom(argsContainer)
    ImportImageScreenArgs::class.java -> ImportImageScreenDestination.argsFrom(argsContainer)
    OCRDetailNavArgs::class.java -> OCRDetailScreenDestination.argsFrom(argsContainer)
    OCRResultNavArgs::class.java -> OCRResultScreenDestination.argsFrom(argsContainer)
    ResultNavArgs::class.java -> ResultScreenDestination.argsFrom(argsContainer)
    else -> error("Class $argsClass is not a navigation arguments class!")
} as T
