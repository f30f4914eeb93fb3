/*
 * Listener for the free-trial dialog that holds the launch arguments from launchWithFreeTrial.
 * onFreeTrial only runs the caller's freeTrial lambda, and onContinue logs
 * prev_filter_scr_click_IAP, then opens PremiumActivity with the same extras that
 * PremiumActivityV1.launch sets.
 */
package com.zenbenix.simplescan.scanpdf.activity.iap

import android.content.Context
import android.content.Intent
import dialog.FreeTrialDialog
import util.AnalyticsTracker

class PremiumActivityV1FreeTrialCallback(
    private val freeTrial: () -> Unit,
    private val context: Context,
    private val fromTo: String,
    private val isBackToMain: Boolean,
    private val eventClickBuy: String,
    private val eventCancelBilling: String,
    private val eventBillingSuccessYear: String,
    private val eventBillingSuccessMonth: String,
    private val isSaveEdit: Boolean,
    private val continueAction: (() -> Unit)?,
) : FreeTrialDialog.Listener {
    override fun onFreeTrial() {
        freeTrial()
    }

    override fun onContinue() {
        // This event name is logged for every flow, whatever fromTo is.
        AnalyticsTracker.trackEvent("prev_filter_scr_click_IAP")
        val intent = Intent(context, PremiumActivity::class.java)
        intent.putExtra("fromTo", fromTo)
        intent.putExtra("is_back_main", isBackToMain)
        intent.putExtra("eventClickBuy", eventClickBuy)
        intent.putExtra("eventCancelBilling", eventCancelBilling)
        intent.putExtra("eventBillingSuccessYear", eventBillingSuccessYear)
        intent.putExtra("eventBillingSuccessMonth", eventBillingSuccessMonth)
        intent.putExtra("isSaveEdit", isSaveEdit)
        // continueAction runs before startActivity, matching launch; it is skipped when null.
        continueAction?.invoke()
        context.startActivity(intent)
    }
}
