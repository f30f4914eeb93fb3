/*
 * Starts a scan from the default source only while the activity is awaiting a permission result,
 * and otherwise does nothing.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

class RefreshAdAction(activity: MainV1Activity) : Function0<Unit> {
    private val activity: MainV1Activity = activity

    override fun invoke() {
        if (MainV1Activity.getAwaitingPermissionResult(activity)) {
            MainV1Activity.startScanDefaultSource(activity)
        }
    }
}
