package com.zenbenix.simplescan.scanpdf.activity.main

/**
 * Keeps a strong reference to the activity and finishes it on invoke.
 */
class FinishActivityAction(activity: MainV1Activity) : Function0<Unit> {
    private val finishActivity: MainV1Activity = activity

    override fun invoke() {
        finishActivity.finish()
    }
}
