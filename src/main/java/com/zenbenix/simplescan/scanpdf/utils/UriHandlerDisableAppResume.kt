/*
 * Wraps a UriHandler so that every link it opens is followed by disableAdResumeByClickAction on
 * the app-open manager, after the delegate has opened the URI.
 */
package com.zenbenix.simplescan.scanpdf.utils

import androidx.compose.ui.platform.UriHandler
import com.ads.control.admob.AppOpenManager

class UriHandlerDisableAppResume(
    private val delegate: UriHandler,
    private val appOpenManager: AppOpenManager,
) : UriHandler {
    override fun openUri(uri: String) {
        delegate.openUri(uri)
        appOpenManager.disableAdResumeByClickAction()
    }
}
