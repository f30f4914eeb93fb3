/*
 * Callback that takes extracted text, asks the detail screen to load a native ad, and then opens
 * TextResultActivity with that text.
 */
package com.zenbenix.simplescan.scanpdf.views.documentdetail

import com.zenbenix.simplescan.scanpdf.activity.text.TextResultActivity
import extensions.ViewUtils

internal class TextResultOpener(val activity: DocumentDetailActivity) : Function1<kotlin.String, kotlin.Unit> {
    fun showResult(text: String) {
        activity.loadNativeAd()
        TextResultActivity.startFromExtract(
            activity,
            text,
            true
        ) {
            var flOverlay = activity.binding.flLoading
            ViewUtils.hide(flOverlay)
        }
    }

    override fun invoke(p1: String) {
        this.showResult(p1)
    }
}
