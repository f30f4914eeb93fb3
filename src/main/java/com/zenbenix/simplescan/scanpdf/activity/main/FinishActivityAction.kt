/*
 * Wraps a MainV2Activity so that invoking this action calls finish() on that activity.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

class FinishActivityAction(activity: MainV2Activity) : Function0<Unit> {
    private val finishActivity: MainV2Activity = activity

    override fun invoke() {
        finishActivity.finish()
    }
}
