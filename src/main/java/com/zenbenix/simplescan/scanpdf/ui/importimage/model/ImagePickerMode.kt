package com.zenbenix.simplescan.scanpdf.ui.importimage.model

/**
 * Whether the picker takes one image (Single) or several, numbered in pick order (Multiple).
 */
sealed class ImagePickerMode {
    class Single : ImagePickerMode()

    class Multiple : ImagePickerMode()

    /** The modes carry no state, so two values are equal when they are the same mode. */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()
}
