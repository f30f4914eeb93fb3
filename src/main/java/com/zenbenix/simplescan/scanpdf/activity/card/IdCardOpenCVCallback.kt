/*
 * Handles the OpenCV loader status for IdCardActivity: success needs no action here, and any other
 * status is passed to the OpenCVCallback base handling.
 */
package com.zenbenix.simplescan.scanpdf.activity.card

import imaging.OpenCVCallback
import org.opencv.android.LoaderCallbackInterface

internal class IdCardOpenCVCallback(activity: IdCardActivity) : OpenCVCallback(activity) {
    override fun onManagerConnected(status: Int) {
        when (status) {
            LoaderCallbackInterface.SUCCESS -> {
            }
            else -> {
                super.onManagerConnected(status)
            }
        }
    }
}
