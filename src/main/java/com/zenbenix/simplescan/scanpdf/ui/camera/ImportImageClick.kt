/*
 * Handles an import click: picks the import limit from the toolbar's capture mode, hands it to the
 * latest import callback, then logs an analytics event.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera

import androidx.compose.runtime.State
import com.zenbenix.simplescan.analytics.AnalyticsHelper
import com.zenbenix.simplescan.analytics.trackClickImportImgEvent
import com.zenbenix.simplescan.scanpdf.ui.camera.component.ScanToolbarState
import com.zenbenix.simplescan.scanpdf.ui.camera.model.CaptureMode

class ImportImageClick(private val scanToolbarState: ScanToolbarState,private  val analyticsEvent: AnalyticsHelper,private val updatedOnImportImage: State<((Int) -> Unit)>) :
    () -> Unit {
    override fun invoke() {
        // Single capture mode imports one image, any other mode has no limit
        val count = with(scanToolbarState) {
            if (scanToolbarState.captureMode == CaptureMode.SINGLE) 1 else Int.MAX_VALUE
        }
        // The callback is read from State at click time, so a recomposed callback is used; in
        // single mode it receives 1.
        updatedOnImportImage.value(count)
        analyticsEvent.trackClickImportImgEvent()

    }
}
