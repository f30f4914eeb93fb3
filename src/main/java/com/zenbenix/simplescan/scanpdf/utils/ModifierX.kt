/*
 * Appends one of two modifiers depending on a flag, and the default otherwise is the empty
 * Modifier, which leaves the chain unchanged.
 */
package com.zenbenix.simplescan.scanpdf.utils

import androidx.compose.ui.Modifier

inline fun Modifier.ifCondition(
    condition: Boolean,
    then: Modifier,
    otherwise: Modifier = Modifier
): Modifier {

    return this then (if (!condition) otherwise else then)
}
