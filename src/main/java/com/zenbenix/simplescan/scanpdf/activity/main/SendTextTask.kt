package com.zenbenix.simplescan.scanpdf.activity.main

import java.util.TimerTask

class SendTextTask : TimerTask {
    private val activity: MainV1Activity
    private val sequence: CharSequence

    constructor(sequence: CharSequence, activity: MainV1Activity) : super() {
        this.sequence = sequence
        this.activity = activity
    }

    /**
     * Runs on the Timer's thread; tab 0 searches home, tab 1 the PDF files, other tabs nothing.
     */
    override fun run() {
        if (activity.tabIndex == 0) {
            MainV1Activity.getHomeFragmentFor(activity).search(sequence.toString())
        } else if (activity.tabIndex == 1) {
            MainV1Activity.getPdfFilesFragmentFor(activity).search(sequence.toString())
        }
        activity.searchTimer!!.cancel()
    }
}
