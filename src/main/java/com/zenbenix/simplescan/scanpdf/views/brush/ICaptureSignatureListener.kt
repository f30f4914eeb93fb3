/*
 * Callback with one method, reporting that adding a signature failed.
 */
package com.zenbenix.simplescan.scanpdf.views.brush

interface ICaptureSignatureListener {
    fun onAddSignFailed()
}
