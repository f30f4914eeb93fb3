/*
 * Zero-argument callback that hides the detail screen's flLoading overlay through ViewUtils each
 * time it is invoked.
 */
package com.zenbenix.simplescan.scanpdf.views.documentdetail

import extensions.ViewUtils

internal class DetailLoadingHider(val activity: DocumentDetailActivity) : Function0<kotlin.Unit> {
    override fun invoke() {
        val flLoading = activity.binding.flLoading
        ViewUtils.hide(flLoading)
    }
}
