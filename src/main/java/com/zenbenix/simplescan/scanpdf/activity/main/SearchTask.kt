package com.zenbenix.simplescan.scanpdf.activity.main

import java.util.TimerTask

/**
 * Captures the text at keystroke time.
 */
class SearchTask internal constructor(
    private val s: CharSequence,
    private val activity: MainV2Activity
) : TimerTask() {
    override fun run() {
        if (activity.currentTab == 0) {
            activity.documentFragment.searchFile(s.toString())
        } else if (activity.currentTab == 1) {
            activity.pdfFilesFragment.searchFile(s.toString())
        }
        // Cancels its own timer after one run, so the one-second period never repeats.
        activity.searchTimer!!.cancel()
    }
}
