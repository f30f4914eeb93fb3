package com.zenbenix.simplescan.scanpdf.activity.main

import android.app.Activity
import android.content.Intent

/**
 * Every method is a no-op. launchCamera passes this where Camera2Activity.startWithStyle requires a callback.
 */
class ActivityCallback : ud.CameraListener {
    override fun onCreate(activity: Activity) {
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
