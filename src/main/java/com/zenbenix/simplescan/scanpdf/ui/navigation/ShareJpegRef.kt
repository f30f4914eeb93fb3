/*
 * Exposes DsAppState.shareJpeg as a callback that receives a list of image Uris and shares them
 * together.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import android.net.Uri
import com.zenbenix.simplescan.scanpdf.ui.DsAppState

internal class ShareJpegRef(private val appState: DsAppState) : (List<Uri>) -> Unit {
    override fun invoke(uris: List<Uri>) {
        appState.shareJpeg(uris)
    }
}
