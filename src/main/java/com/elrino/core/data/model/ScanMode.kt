/*
 * Parcelable set of scan modes, so a mode can be passed in Android bundles and intents.
 */
package com.elrino.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ScanMode : Parcelable {
    DOCUMENTS,
    OCR,
    ID_CARD,
}
