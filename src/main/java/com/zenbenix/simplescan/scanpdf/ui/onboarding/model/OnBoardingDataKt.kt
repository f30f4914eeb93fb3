/*
 * Declares a file-private -1 constant for no position, the same value the position fields default
 * to.
 */
package com.zenbenix.simplescan.scanpdf.ui.onboarding.model

private const val NO_POSITION = -1
