/*
 * Runs a delayed file search for the captured text in a MainV2Activity. On tab 0 the document
 * fragment searches, on tab 1 the PDF files fragment searches, and on any other tab nothing is
 * searched.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import java.util.TimerTask

class SendTextTask : TimerTask {
    private val activity: MainV2Activity
    private val sequence: CharSequence

    constructor(sequence: CharSequence, activity: MainV2Activity) : super() {
        this.sequence = sequence
        this.activity = activity
    }

    /**
     * This runs on the java.util.Timer thread, not the main thread.
     */
    override fun run() {
        if (activity.currentTab == 0) {
            activity.documentFragment.searchFile(sequence.toString())
        } else if (activity.currentTab == 1) {
            activity.pdfFilesFragment.searchFile(sequence.toString())
        }
        // searchTimer must be non-null here, and it is cancelled after every run whether or not a
        // search happened.
        activity.searchTimer!!.cancel()
    }
}
