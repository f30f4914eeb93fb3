package com.zenbenix.simplescan.scanpdf.ui.home.model

/**
 * A row of a list that interleaves native ad slots with regular items.
 */
sealed class ItemWithAd {
    /** A regular item carrying its value. */
    data class Item(val value: Any?) : ItemWithAd()

    /** A slot where a native ad is shown. */
    data object NativeAd : ItemWithAd()
}
