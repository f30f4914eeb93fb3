/*
 * Shows a two-plan paywall (yearly and monthly) with a feature list and a light status bar, and
 * starts the chosen purchase through PremiumManager. Tapping a plan text only records
 * selectedPlan; Continue buys from that value, and onPurchaseSuccess logs the caller's events and
 * then either finishes or opens the main screen. Other screens enter through the companion object:
 * launch opens PremiumActivity directly, while launchWithFreeTrial first shows a FreeTrialDialog
 * whose callback opens PremiumActivity. Ad resume is disabled on resume and at Continue, and
 * re-enabled in onDestroy.
 */
package com.zenbenix.simplescan.scanpdf.activity.iap

import ads.AdResumeManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import base.BaseActivity
import billing.PremiumManager
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.ActivityPremiumV1Binding
import dialog.FreeTrialDialog
import purchase.PurchaseListener
import remoteconfig.RemoteConfigHelper
import util.AnalyticsTracker

class PremiumActivityV1 : BaseActivity<ActivityPremiumV1Binding>(), PurchaseListener {
    /**
     * Plan code: month 0, year 1. It starts at the month code until setUpValues sets it to
     * yearPlan.
     */
    private var selectedPlan = 0
    private var monthPlan = 0
    var purchased = false
    private var isBackToMain = false
    var isFromTextFlow = false
    private var isSaveEdit = false
    /**
     * Flow tag from the "fromTo" extra, empty when absent; here only "toText", "idCard" and
     * "idPhoto" change behavior.
     */
    private var fromTo = ""
    private val yearPlan = 1
    private var eventClickBuy = ""
    private var eventCancelBilling = ""
    private var eventBillingSuccessYear = ""
    private var eventBillingSuccessMonth = ""

    override fun getLayoutId(): Int
        = R.layout.activity_premium_v1

    override fun onBillingDisconnected() {
    }

    override fun displayErrorMessage(message: String) {
        "displayErrorMessage:$message"
    }

    override fun setupView() {
        AnalyticsTracker.trackCompleteMissionIap()

        // Registers this activity as the purchase listener before setUpValues reads product
        // prices.
        PremiumManager.getInstance().setupBilling(this)

        isSaveEdit = intent.getBooleanExtra("isSaveEdit", false)

        // The status bar and feature rows are set before prices and handlers;
        // initializeReturnFunction runs last, after the listeners exist but before any tap can
        // fire them.
        setupStatusBar()
        setupFeatureList()
        setUpValues()
        initializeReturnFunction()
    }

    private fun setUpValues() {
        binding.apply {
            // Set price texts using string resources with format arguments
            tvYearPlan.text =
                String.format(
                    getString(R.string.free_trial_7_year),
                    PremiumManager.getInstance().getProductPrice("docscan.vip.yearly.trial3"),
                )

            tvMonthPlan.text =
                String.format(
                    getString(R.string.free_trail_3_month),
                    PremiumManager.getInstance().getProductPrice("docscan.vip.monthly"),
                )

            // Setup click listeners
            imgClose.setOnClickListener { onCloseClick(it) }
        }
        setupClickHandlers()

        // Default to year plan
        selectedPlan = yearPlan
    }

    private fun setupClickHandlers() {
        binding.apply {
            // Plan selection handlers
            tvYearPlan.setOnClickListener { onYearPlanClick(it) }
            tvMonthPlan.setOnClickListener { onMonthPlanClick(it) }

            // Action handlers
            btnContinue.setOnClickListener { onContinueClick(it) }
        }
    }

    private fun initializeReturnFunction() {
        isBackToMain = intent.getBooleanExtra("is_back_main", false)
        // A missing event extra becomes the text "null" through Kotlin's toString on a null
        // String?, and is logged as that.
        eventClickBuy = intent.getStringExtra("eventClickBuy").toString()
        eventCancelBilling = intent.getStringExtra("eventCancelBilling").toString()
        eventBillingSuccessYear = intent.getStringExtra("eventBillingSuccessYear").toString()
        eventBillingSuccessMonth = intent.getStringExtra("eventBillingSuccessMonth").toString()
        fromTo = intent.getStringExtra("fromTo") ?: ""
        // Example: fromTo "toText" or "idCard" sets isFromTextFlow; "hdQuality" does not.
        if ((fromTo.trim().length > 0 && fromTo == "toText") || fromTo == "idCard" || fromTo == "idPhoto") {
            isFromTextFlow = true
        }
    }

    private fun onCloseClick(view: View) {
        // Unlike PremiumActivity, this screen logs the cancel event before the back navigation.
        AnalyticsTracker.logEvent(eventCancelBilling)
        onBackPressed()
    }

    /**
     * Only selectedPlan changes; the plan views are not redrawn here.
     */
    private fun onYearPlanClick(view: View) {
        selectedPlan = yearPlan
    }

    private fun onMonthPlanClick(view: View) {
        selectedPlan = monthPlan
    }

    private fun onContinueClick(view: View) {
        AdResumeManager.disableAdResume()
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

        // Any code other than yearPlan (1), including the month code 0, buys the monthly product.
        if (selectedPlan == yearPlan) {
            AnalyticsTracker.trackAppsflyerIapScrContinue()
            PremiumManager.getInstance().buyPremium(this, "docscan.vip.yearly.trial3")
        } else {
            AnalyticsTracker.trackAppsflyerIapScrContinueMonth()
            PremiumManager.getInstance().buyPremium(this, "docscan.vip.monthly")
        }
    }

    private fun returnToMain() {
        MainV2Activity.startMainActivity(this)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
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
     * Ad resume is turned off on every resume and restored only in onDestroy.
     */
    override fun onResume() {
        super.onResume()
        AdResumeManager.disableAdResume()
    }

    override fun onPurchaseSuccess(
        productId: String,
        orderId: String,
    ) {
        // Picks the event from selectedPlan, not productId. Unlike PremiumActivity there is no
        // from_export branch here, so every success either finishes or opens main.
        if (selectedPlan == yearPlan) {
            AnalyticsTracker.logEvent(eventBillingSuccessYear)
        } else {
            AnalyticsTracker.logEvent(eventBillingSuccessMonth)
        }
        AppEventsLogger.newLogger(this).logEvent("payment_success")
        if (fromTo == "toText") {
            AnalyticsTracker.trackProductAdFree(
                AnalyticsTracker.getIapGptSuccessWithReward(),
                RemoteConfigHelper.getInstance().getString("remote_scan_ocr")!!,
            )
        }
        purchased = true
        // Save-edit and text flows return to the caller; otherwise returnToMain starts
        // MainV2Activity and finishes this screen.
        if (isSaveEdit || isFromTextFlow) {
            this.finish()
        } else {
            returnToMain()
        }
    }

    private fun setupFeatureList() {
        // Each row is an included layout with tvFeatureName and featureIcon; this first row keeps
        // its layout's icon and only gets its text.
        binding.featureScanExtract.let {
            it.tvFeatureName.text = getString(R.string.scan_and_extract)
        }

        binding.featureAutoCrop.let {
            it.tvFeatureName.text = getString(R.string.auto_crop)
            it.featureIcon.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_auto),
            )
        }

        binding.featureAiSummarize.let {
            it.tvFeatureName.text = getString(R.string.summarize_pdf_with_ai)
            it.featureIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_ai_summarize_card))
        }

        binding.featureFillSign.let {
            it.tvFeatureName.text = getString(R.string.fill_and_sign)
            it.featureIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fill_and_sign))
        }

        binding.featureExportWordExcel.let {
            it.tvFeatureName.text = getString(R.string.export_to_word_excel)
            it.featureIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_export_word_excel))
        }
        binding.featureRemoveAd.let {
            it.tvFeatureName.text = getString(R.string.remove_ad)
            it.featureIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_no_ad))
        }
    }

    /**
     * Sets the bar white. On API 30 and up it asks for dark icons through
     * WindowInsetsControllerCompat; on API 23 to 29 it switches the color to black and sets
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; below 23 only the white color applies.
     */
    override fun setupStatusBar() {
        window.statusBarColor =
            ContextCompat.getColor(
                this,
                R.color.white,
            )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightStatusBars = true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            window.statusBarColor = Color.BLACK
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    companion object {
        /**
         * Starts PremiumActivity, not this class, with the extras that its setupView and
         * initializeReturnFunction read. onContinue runs synchronously before startActivity, so
         * the caller's work happens before the paywall opens; isSaveEdit defaults to false.
         */
        fun launch(
            context: Context,
            fromTo: String,
            isBackToMain: Boolean,
            eventClickBuy: String,
            eventCancelBilling: String,
            eventBillingSuccessYear: String,
            eventBillingSuccessMonth: String,
            isSaveEdit: Boolean = false,
            onContinue: (() -> Unit)? = null,
        ) {
            val intent =
                Intent(
                    context,
                    PremiumActivity::class.java,
                )
            intent.putExtra("fromTo", fromTo)
            intent.putExtra("is_back_main", isBackToMain)
            intent.putExtra("eventClickBuy", eventClickBuy)
            intent.putExtra("eventCancelBilling", eventCancelBilling)
            intent.putExtra("eventBillingSuccessYear", eventBillingSuccessYear)
            intent.putExtra("eventBillingSuccessMonth", eventBillingSuccessMonth)
            intent.putExtra("isSaveEdit", isSaveEdit)
            onContinue?.invoke()

            context.startActivity(intent)
        }

        /**
         * Shows a FreeTrialDialog instead of opening a paywall. Nothing starts until the dialog
         * calls its listener, which either runs freeTrial or opens PremiumActivity with the same
         * extras as launch.
         */
        fun launchWithFreeTrial(
            context: Context,
            fromTo: String,
            isBackToMain: Boolean,
            eventClickBuy: String,
            eventCancelBilling: String,
            eventBillingSuccessYear: String,
            eventBillingSuccessMonth: String,
            isSaveEdit: Boolean = false,
            isExtract: Boolean = false,
            isFillSign: Boolean = false,
            onContinue: (() -> Unit)? = null,
            freeTrial: () -> Unit,
        ) {
            val listener: FreeTrialDialog.Listener =
                PremiumActivityV1FreeTrialCallback(
                    freeTrial,
                    context,
                    fromTo,
                    isBackToMain,
                    eventClickBuy,
                    eventCancelBilling,
                    eventBillingSuccessYear,
                    eventBillingSuccessMonth,
                    isSaveEdit,
                    onContinue,
                )
            // The dialog's feature type follows fromTo: "hdQuality" gives FILTER; "toText" gives
            // EXTRACT when isExtract is true, else TO_TEXT; "idCard" gives ID_CARD; any other tag,
            // "idPhoto" included, gives FILL_SIGN when isFillSign is true, else NONE.
            FreeTrialDialog(
                context,
                listener,
                when (fromTo) {
                    "hdQuality" -> FreeTrialDialog.FeatureType.FILTER
                    "toText" -> if (isExtract) FreeTrialDialog.FeatureType.EXTRACT else FreeTrialDialog.FeatureType.TO_TEXT
                    "idCard" -> FreeTrialDialog.FeatureType.ID_CARD
                    else -> if (isFillSign) FreeTrialDialog.FeatureType.FILL_SIGN else FreeTrialDialog.FeatureType.NONE
                },
            ).show()
        }
    }
}
