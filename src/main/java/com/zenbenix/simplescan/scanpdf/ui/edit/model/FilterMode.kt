package com.zenbenix.simplescan.scanpdf.ui.edit.model

import com.elrino.core.processing.image.model.FilterTransformation

/**
 * The filters offered in the editor; ORIGINAL is the page without a filter.
 */
enum class FilterMode {
    ORIGINAL,
    INVERT,
    GREYSCALE,
    BLACK_N_WHITE,
    NO_SHADOW,
    MAGIC;

    /** The stored page filter; null for ORIGINAL. */
    fun mapToTransformation(): FilterTransformation? = when (this) {
        ORIGINAL -> null
        INVERT -> FilterTransformation.INVERT
        GREYSCALE -> FilterTransformation.GREYSCALE
        BLACK_N_WHITE -> FilterTransformation.BLACK_N_WHITE
        NO_SHADOW -> FilterTransformation.NO_SHADOW
        MAGIC -> FilterTransformation.MAGIC
    }

    companion object {
        /** The filter new document pages get. */
        val default: FilterMode = NO_SHADOW

        /** The mode showing a stored page filter; ORIGINAL when the page has none. */
        fun getFromTransformation(transformation: FilterTransformation?): FilterMode = when (transformation) {
            null -> ORIGINAL
            FilterTransformation.INVERT -> INVERT
            FilterTransformation.GREYSCALE -> GREYSCALE
            FilterTransformation.BLACK_N_WHITE -> BLACK_N_WHITE
            FilterTransformation.NO_SHADOW -> NO_SHADOW
            FilterTransformation.MAGIC -> MAGIC
        }
    }
}
