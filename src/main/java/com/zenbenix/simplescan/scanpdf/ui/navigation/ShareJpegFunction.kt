/*
 * Adapts DsAppState.shareJpeg to a (List<Uri>) -> Unit callback and hands the list of image URIs
 * through unchanged.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import android.net.Uri

import com.zenbenix.simplescan.scanpdf.ui.DsAppState

private class ShareJpegFunction(private val receiver: DsAppState) : (List<Uri>) -> Unit {
    override fun invoke(p1: List<Uri>) {
        receiver.shareJpeg(p1)
    }

}
