package com.zenbenix.simplescan.scanpdf.utils

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The screen a notification tap leads to.
 */
sealed class DirectionScreen : Parcelable {
    @Parcelize
    data object ToSplash : DirectionScreen()

    @Parcelize
    data object ToRecentFile : DirectionScreen()

    /** Opens the file at [uri] that another app wrote. */
    @Parcelize
    data class ToOtherFile(val uri: Uri) : DirectionScreen()

    /** Opens the image at [uri] in the editor. */
    @Parcelize
    data class ToEdit(val uri: Uri) : DirectionScreen()

    /** Opens the camera in one of its modes. */
    sealed class ToCamera : DirectionScreen() {
        @Parcelize
        class DocScan : ToCamera()

        @Parcelize
        class IdCard : ToCamera()

        @Parcelize
        data object Enhance : ToCamera()

        @Parcelize
        data object Palmistry : ToCamera()
    }
}
