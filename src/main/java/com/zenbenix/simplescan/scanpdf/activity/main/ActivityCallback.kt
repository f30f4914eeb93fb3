package com.zenbenix.simplescan.scanpdf.activity.main

import android.app.Activity
import android.content.Intent

/**
 * Every method is a no-op. launchCamera passes this where Camera2Activity.l requires a callback.
 */
class ActivityCallback : ud.c_2 {
    override fun a(activity: Activity) {
    }

    override fun onClose() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onPause() {
    }

    override fun onResume(activity: Activity) {
    }
}
