/*
 * Immutable pair of Int values, icon and title, with value-based equality.
 */
package com.zenbenix.simplescan.scanpdf.ui.files.model

data class TopAppBarModel(val icon: Int, val title: Int)
