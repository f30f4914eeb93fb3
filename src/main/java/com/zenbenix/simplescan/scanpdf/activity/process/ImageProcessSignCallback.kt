/*
 * Once a save reports completion, dismisses the loading dialog, sets result code 69 and finishes
 * the activity; the saved path is unused.
 */
package com.zenbenix.simplescan.scanpdf.activity.process

import callback.ImageProcessSaveCallback

class ImageProcessSignCallback(private val activity: ImageProcessActivity) : ImageProcessSaveCallback {
    override fun onSaved(path: String) {
        activity.loadingDialog.dismiss()
        activity.setResult(69)
        activity.finish()
    }
}
