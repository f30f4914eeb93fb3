/*
 * Shows a three-plan subscription screen (yearly, monthly, weekly) with prices from
 * PremiumManager, and starts the purchase for the chosen plan when Continue is tapped. setupView
 * registers this activity with billing, lays out prices and handlers, then reads the launch
 * extras; selectPlan keeps selectedPlan and the highlighted row in step. When billing calls
 * onPurchaseSuccess, the screen logs plan-specific events and leaves in one of three ways, chosen
 * by the fromTo and isSaveEdit extras. Ad resume is disabled on every resume and before leaving
 * for billing or web pages, and re-enabled only in onDestroy.
 */
package com.zenbenix.simplescan.scanpdf.activity.iap

import ads.AdResumeManager
import android.content.Intent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import base.BaseActivity
import billing.PremiumManager
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.ActivityPremiumBinding
import purchase.PurchaseListener
import remoteconfig.RemoteConfigHelper
import util.AnalyticsTracker
import util.ImageFileHelper

class PremiumActivity : BaseActivity<ActivityPremiumBinding>(), PurchaseListener {
    /**
     * Holds a plan code: month 0, year 1, week 2. It starts at 0, the month code, and setUpValues
     * moves it to the year plan before the user can tap anything.
     */
    var selectedPlan = 0
    private var monthPlan = 0
    /**
     * Set to true only in onPurchaseSuccess, right before the screen closes.
     */
    var purchased = false
    /**
     * When true, back and the close icon send the user to MainV2Activity instead of the previous
     * screen.
     */
    private var isBackToMain = false
    /**
     * True for the "toText", "idCard" and "idPhoto" flows; after a purchase these finish back to
     * the caller instead of opening main.
     */
    var isFromTextFlow = false
    private var isSaveEdit = false
    /**
     * Caller's flow tag from the "fromTo" extra, empty when absent. Only "toText", "idCard",
     * "idPhoto" and "from_export" change behavior here.
     */
    private var fromTo = ""
    private val yearPlan = 1
    private val weekPlan = 2
    /**
     * Analytics event names passed by the caller and logged at the matching step; see
     * initializeReturnFunction for how a missing extra reads.
     */
    private var eventClickBuy = ""
    private var eventCancelBilling = ""
    private var eventBillingSuccessYear = ""
    private var eventBillingSuccessMonth = ""

    companion object {}
    override fun getLayoutId(): Int
        = R.layout.activity_premium

    override fun onBillingDisconnected() {
    }

    override fun displayErrorMessage(message: String) {
        "displayErrorMessage:$message"
    }

    override fun setupView() {
        AnalyticsTracker.trackEvent("iap_scr")
        AnalyticsTracker.trackCompleteMissionIap()

        // Billing is set up with this activity as the PurchaseListener before setUpValues asks
        // PremiumManager for the product prices.
        PremiumManager.getInstance().setupBilling(this)

        isSaveEdit = intent.getBooleanExtra("isSaveEdit", false)

        // setUpValues runs before initializeReturnFunction, so fromTo is still empty during
        // layout; only the later click and purchase callbacks read it.
        setUpValues()
        initializeReturnFunction()
    }

    private fun setUpValues() {
        binding.apply {
            // Set price texts using string resources with format arguments
            tvYearPrice.text =
                String.format(
                    getString(R.string.subscription_price_year),
                    PremiumManager.getInstance().getProductPrice("docscan.vip.yearly.trial3"),
                )

            tvMonthPrice.text =
                String.format(
                    getString(R.string.subscription_price_month),
                    PremiumManager.getInstance().getProductPrice("docscan.vip.monthly"),
                )

            tvWeekPrice.text =
                String.format(
                    getString(R.string.subscription_price_week),
                    PremiumManager.getInstance().getProductPrice("docscan.vip.weekly"),
                )

            // Setup click listeners
            imgClose.setOnClickListener { onCloseClick(it) }
        }
        setupClickHandlers()

        // Year is the default selection, so tapping Continue without choosing a plan buys the
        // yearly product.
        selectPlan(yearPlan)
    }

    private fun setupClickHandlers() {
        binding.apply {
            // Plan selection handlers
            llYearPlan.setOnClickListener { onYearPlanClick(it) }
            llMonthPlan.setOnClickListener { onMonthPlanClick(it) }
            llWeekPlan.setOnClickListener { onWeekPlanClick(it) }

            // Action handlers
            btnContinue.setOnClickListener { onContinueClick(it) }
            tvTermsOfUse.isSelected = true
            tvPrivacyPolicy.isSelected = true
            tvTermsOfUse.setOnClickListener { onTermsClick(it) }
            tvPrivacyPolicy.setOnClickListener { onPrivacyClick(it) }
        }
    }

    private fun initializeReturnFunction() {
        isBackToMain = intent.getBooleanExtra("is_back_main", false)
        // Kotlin's toString on a null String? returns "null", so an absent event extra becomes
        // that text and is logged as such; fromTo instead falls back to an empty string.
        eventClickBuy = intent.getStringExtra("eventClickBuy").toString()
        eventCancelBilling = intent.getStringExtra("eventCancelBilling").toString()
        eventBillingSuccessYear = intent.getStringExtra("eventBillingSuccessYear").toString()
        eventBillingSuccessMonth = intent.getStringExtra("eventBillingSuccessMonth").toString()
        fromTo = intent.getStringExtra("fromTo") ?: ""
        // Example: fromTo "idPhoto" sets the flag; "from_export" or "" leaves it false.
        if ((fromTo.trim().length > 0 && fromTo == "toText") || fromTo == "idCard" || fromTo == "idPhoto") {
            isFromTextFlow = true
        }
    }

    private fun onCloseClick(view: View) {
        // onBackPressed may finish the activity, but the cancel event below is still logged
        // because finish does not stop this method.
        onBackPressed()
        AnalyticsTracker.logEvent(eventCancelBilling)
    }

    private fun onYearPlanClick(view: View) {
        selectPlan(yearPlan)
    }

    private fun onMonthPlanClick(view: View) {
        selectPlan(monthPlan)
    }

    private fun onWeekPlanClick(view: View) {
        selectPlan(weekPlan)
    }

    private fun onContinueClick(view: View) {
        // Ad resume is switched off before billing opens; onDestroy turns it back on.
        AdResumeManager.disableAdResumeByClick()
        AppEventsLogger.newLogger(this).logEvent("add_to_cart")
        if (fromTo == "toText") {
            AnalyticsTracker.trackProductAdFree(
                AnalyticsTracker.getIapGptCancelledWithReward(),
                RemoteConfigHelper.getInstance().getString("remote_scan_ocr")!!,
            )
        }

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.logEvent("add_to_cart", null)
        AnalyticsTracker.logEvent(eventClickBuy)
        // yearPlan is 1 and monthPlan is 0, so any other code, in practice weekPlan 2, falls to
        // else and buys the weekly product.
        when (selectedPlan) {
            yearPlan -> {
                AnalyticsTracker.trackEvent("iap_scr_continue_year")
                AnalyticsTracker.trackAppsflyerIapScrContinue()
                PremiumManager.getInstance().buyPremium(this, "docscan.vip.yearly.trial3")
            }

            monthPlan -> {
                AnalyticsTracker.trackEvent("iap_scr_continue_month")
                AnalyticsTracker.trackAppsflyerIapScrContinueMonth()
                PremiumManager.getInstance().buyPremium(this, "docscan.vip.monthly")
            }

            else -> {
                AnalyticsTracker.trackEvent("iap_scr_continue_week")
                AnalyticsTracker.trackAppsflyerIapScrContinueWeek()
                PremiumManager.getInstance().buyPremium(this, "docscan.vip.weekly")
            }
        }
    }

    private fun onTermsClick(view: View) {
        AdResumeManager.disableAdResumeByClick()
        ImageFileHelper.openTermOfService(this)
    }

    private fun onPrivacyClick(view: View) {
        AdResumeManager.disableAdResumeByClick()
        ImageFileHelper.openPolicy(this)
    }

    /**
     * Opens the main screen, then finishes this one so back does not return here.
     */
    private fun returnToMain() {
        MainV2Activity.startMainActivity(this)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Example: launched with is_back_main true, both the system back action and the close icon
        // go to returnToMain.
        if (!isBackToMain) {
            super.onBackPressed()
        } else {
            returnToMain()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        AdResumeManager.enableAdResume()
    }

    /**
     * Disabled on each resume and re-enabled only when the activity is destroyed, so it stays off
     * for the whole life of this screen.
     */
    override fun onResume() {
        super.onResume()
        AdResumeManager.disableAdResume()
    }

    /**
     * Stores the plan and redraws all three rows: the chosen row gets bg_dark_gradient_border and
     * ic_check_active, and the other two get the plain border and ic_check_secon. Example:
     * selectPlan(2) highlights only the week row.
     */
    private fun selectPlan(plan: Int) {
        selectedPlan = plan
        binding.apply {
            // Update plan selection backgrounds
            llYearPlan.background =
                ResourcesCompat.getDrawable(
                    resources,
                    if (plan == yearPlan) R.drawable.bg_dark_gradient_border else R.drawable.bg_border_dark_gradient,
                    null,
                )
            llMonthPlan.background =
                ResourcesCompat.getDrawable(
                    resources,
                    if (plan == monthPlan) R.drawable.bg_dark_gradient_border else R.drawable.bg_border_dark_gradient,
                    null,
                )
            llWeekPlan.background =
                ResourcesCompat.getDrawable(
                    resources,
                    if (plan == weekPlan) R.drawable.bg_dark_gradient_border else R.drawable.bg_border_dark_gradient,
                    null,
                )
            // Update checkbox states
            imgCheckYear.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (plan == yearPlan) R.drawable.ic_check_active else R.drawable.ic_check_secon,
                    null,
                ),
            )
            imgCheckMonth.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (plan == monthPlan) R.drawable.ic_check_active else R.drawable.ic_check_secon,
                    null,
                ),
            )
            imgCheckWeek.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (plan == weekPlan) R.drawable.ic_check_active else R.drawable.ic_check_secon,
                    null,
                ),
            )
        }
    }

    override fun onPurchaseSuccess(
        productId: String,
        orderId: String,
    ) {
        // The plan is taken from selectedPlan, not from productId.
        when (selectedPlan) {
            yearPlan -> {
                AnalyticsTracker.trackEvent("iap_scr_buy_year_success")
            }

            monthPlan -> {
                AnalyticsTracker.trackEvent("iap_scr_buy_month_success")
            }

            else -> {
                AnalyticsTracker.trackEvent("iap_scr_buy_week_success")
            }
        }
        // Only the year plan has its own caller event; a week purchase (plan 2) also logs
        // eventBillingSuccessMonth.
        if (selectedPlan == yearPlan) {
            AnalyticsTracker.logEvent(eventBillingSuccessYear)
        } else {
            AnalyticsTracker.logEvent(eventBillingSuccessMonth)
        }
        AppEventsLogger.newLogger(this).logEvent("payment_success")
        if (fromTo == "toText") {
            // The !! throws if the remote config value remote_scan_ocr is null; the same holds in
            // onContinueClick.
            AnalyticsTracker.trackProductAdFree(
                AnalyticsTracker.getIapGptSuccessWithReward(),
                RemoteConfigHelper.getInstance().getString("remote_scan_ocr")!!,
            )
        }
        purchased = true
        // The export flow gets RESULT_OK with fromTo echoed back and returns early, so neither the
        // finish nor the returnToMain below runs.
        if (fromTo == "from_export") {
            setResult(
                RESULT_OK,
                Intent().putExtra("fromTo", "from_export"),
            )
            finish()
            return
        }
        // Save-edit and text flows go back to the screen that opened this one; all other callers
        // land on a fresh main screen.
        if (isSaveEdit || isFromTextFlow) {
            this.finish()
        } else {
            returnToMain()
        }
    }
}
