/*
 * Sealed, so every implementation sits in this package and module, and when expressions over it
 * can be exhaustive.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage.model

sealed interface SelectImageError
