package com.zenbenix.simplescan.scanpdf.activity.main

import java.util.TimerTask

/**
 * Captures the text at keystroke time.
 */
class SearchTask internal constructor(
    private val s: CharSequence,
    private val activity: MainV2Activity
) : TimerTask() {
    // The timer that schedules this task, so a newer search's timer is left running.
    private val searchTimer = activity.searchTimer

    override fun run() {
        activity.runOnUiThread {
            if (activity.currentTab == 0) {
                activity.documentFragment.searchFile(s.toString())
            } else if (activity.currentTab == 1) {
                activity.pdfFilesFragment.searchFile(s.toString())
            }
        }
        // Cancels its own timer after one run, so the one-second period never repeats.
        searchTimer!!.cancel()
    }
}
