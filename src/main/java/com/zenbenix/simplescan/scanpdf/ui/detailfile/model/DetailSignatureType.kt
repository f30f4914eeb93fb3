package com.zenbenix.simplescan.scanpdf.ui.detailfile.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenbenix.simplescan.scanpdf.R

/** A way to add a signature to a file: draw it, scan it or import it, with its icon and label. */
enum class DetailSignatureType(
    @DrawableRes val icon: Int,
    @StringRes val featureName: Int,
) {
    SIGNATURE(R.drawable.ic_signature_create, R.string.text_create_signature),
    SCAN(R.drawable.ic_signature_scan, R.string.text_scan_signature),
    IMPORT(R.drawable.ic_signature_import, R.string.text_import_signature),
}
