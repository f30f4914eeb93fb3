/*
 * Supplies a PickPhotoMediaContract remembered across recomposition and rebuilt only when the
 * requested max changes.
 */
@file:JvmName("PickPhotoMediaContractKt")

package com.zenbenix.simplescan.scanpdf.ui.importimage.contract.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlin.ranges.coerceAtMost

@Composable
fun rememberPickPhotoMediaContract(max: Int): PickPhotoMediaContract {
    // Only the upper bound is capped: 5000 becomes 1000 under a 1000-image limit, while 0 still
    // fails the contract's check.
    val state = remember(max) { PickPhotoMediaContract(max.coerceAtMost(MediaStoreCompat.getPickImagesMaxLimit())) }
    return state
}
