/*
 * A SelectImageError case carrying a free-form message; equality compares the message text.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage.model

data class IllegalStateError(val msg: String) : SelectImageError
