/*
 * Turns a list of offsets into Corners inside an Either, so callers such as updateCropPointsEither
 * can bind the result.
 */
@file:JvmName("SharedEditViewModelKt")

package com.zenbenix.simplescan.scanpdf.ui.edit

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import arrow.core.toNonEmptyListOrNull
import com.elrino.core.data.model.Corners
import com.elrino.core.data.model.Offset

internal fun List<Offset>.eitherCorners(): Either<Exception, Corners> = either {
    // An empty list short-circuits to Left with NoSuchElementException, and Corners is never
    // built.
    Corners(ensureNotNull(toNonEmptyListOrNull()) { NoSuchElementException("List<Offset> is empty") })
}
