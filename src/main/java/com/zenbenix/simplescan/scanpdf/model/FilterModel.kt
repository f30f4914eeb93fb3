package com.zenbenix.simplescan.scanpdf.model

/**
 * One entry of the legacy image filter list: its label, the filter [mode] it applies, and whether
 * it is a premium filter.
 */
data class FilterModel(
    val title: String,
    val mode: Int,
    val isPremium: Boolean,
)
