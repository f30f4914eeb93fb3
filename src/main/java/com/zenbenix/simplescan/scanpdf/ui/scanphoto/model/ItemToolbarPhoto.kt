/*
 * Defines the photo toolbar actions, each pairing a drawable resource for its icon with a string
 * resource for its title.
 */
package com.zenbenix.simplescan.scanpdf.ui.scanphoto.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenbenix.simplescan.scanpdf.R

/**
 * Declaration order fixes each entry's ordinal and the order of entries().
 */
enum class ItemToolbarPhoto(@DrawableRes val icon: Int, @StringRes val title: Int) {
    DOWNLOAD(icon = R.drawable.ic_download_white, title = R.string.download),
    DELETE(icon = R.drawable.ic_delete_white, title = R.string.text_delete),
    SHARE(icon = R.drawable.ic_share_white, title = R.string.text_share)
}
