/*
 * Shows a subscription offer screen whose headline, feature list and product ids come from a JSON
 * config parsed with Gson, and lets the user buy a trial or a non-trial product, chosen with a
 * switch. initialize registers the activity for billing callbacks, pads the top bar below the
 * status bar, fills the views and then wires the clicks. Each toggle of the trial switch rebuilds
 * the price text. A tap on the top bar, or a successful purchase, hands control to the main
 * activity, which opens a file path from the launching intent when one was passed. Analytics
 * events are logged when the screen starts, when purchase is clicked and when a purchase succeeds.
 */
package com.zenbenix.simplescan.scanpdf.activity.subscription

import base.BaseActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.model.SubsFirstDataModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import databinding.SubscriptionFirstOpenBinding
import billing.PremiumManager
import events.AnalyticsLogger
import kotlinx.coroutines.launch
import logging.LogRegistry
import listener.BillingListener
import decoration.SpacingDecoration
import com.zenbenix.simplescan.scanpdf.ui.subscription.adapter.RemoteStringAdapter
import utils.DebugFlags
import utils.DialogHelper
import utils.PriceFormatter
import registry.ActivityRegistry
import com.zenbenix.simplescan.scanpdf.ui.subscription.adapter.SubsBenefitAdapter
import tracking.BillingTracker

class SubscriptionFirstOpenActivity : BaseActivity<SubscriptionFirstOpenBinding>(), BillingListener {

    /**
     * Parsed once, on first access, from the string DebugFlags returns. When subsId is null, every
     * product id read from it below is null as well.
     */
    private val subsFirstData: SubsFirstDataModel by lazy {
        Gson().fromJson(DebugFlags.instance.loadSubsJson(), SubsFirstDataModel::class.java)
    }

    /**
     * The same instance gets its list in populateScreen and is attached to the RecyclerView in
     * setupFeatureList, so both calls see the same items.
     */
    private val adapter by lazy { SubsBenefitAdapter() }
    /**
     * Builds both the feature items and the headline text from the config values.
     */
    private val formatter by lazy { RemoteStringAdapter(this) }

    override fun getContentLayoutId(): Int
        = R.layout.subscription_first_open

    override fun displayErrorMessage(message: String?) {
        LogRegistry.instance.log("displayErrorMessage: $message")
    }

    /**
     * Registering with PremiumManager is what makes onPurchaseSuccess and onUserCancelBilling get
     * called for this screen.
     */
    override fun initialize() {
        PremiumManager.instance().addListener(this)
        applyStatusBarInset()
        populateScreen()
        setupListeners()
    }

    // Color resource id
    override fun getThemeId(): Int
        = 2131100834

    val shouldShowAds: Boolean
        get() = false

    override fun onUserCancelBilling() {
        LogRegistry.instance.log("onUserCancelBilling")
    }

    private fun applyStatusBarInset() {
        val statusBarHeight = DialogHelper.getStatusBarHeight(this, window)
        binding.topBar.updatePadding(top = statusBarHeight)
    }

    private fun populateScreen() {
        adapter.submitList(formatter.getFeatureContent(subsFirstData.feature))
        binding.headlineText.text = formatter.getHeadline(subsFirstData.headline)
        setupFeatureList(binding)
        binding.priceText.text = buildPriceText()
    }

    /**
     * The default of true matches the switch's assumed starting state, since populateScreen calls
     * this without an argument. With trial, the string gets 3 and the formatted trial id. Without
     * trial, it gets the sale id and then the trial id. Either id may be null.
     */
    private fun buildPriceText(isTrial: Boolean = true): String {
        return if (isTrial) {
            getString(
                R.string.new_subs_first_time_open_select_trial,
                3, PriceFormatter.formatDuration(subsFirstData.subsId?.subTrialMonth)
            )
        } else {
            getString(
                R.string.new_subs_first_time_open_un_select_trial,
                PriceFormatter.formatDuration(subsFirstData.subsId?.subNotrialMonthSale),
                PriceFormatter.formatDuration(subsFirstData.subsId?.subTrialMonth)

            )
        }
    }

    /**
     * Called once, from populateScreen. A second call would stack another SpacingDecoration on the
     * list.
     */
    private fun setupFeatureList(binding: SubscriptionFirstOpenBinding) {
        val spacing = resources.getDimensionPixelSize(R.dimen.spacing_8)
        binding.featureList.adapter = adapter
        binding.featureList.addItemDecoration(SpacingDecoration(spacing, 1))
        binding.featureList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun setupListeners() {
        binding.topBar.setOnClickListener(::onOpenFileClick)
        binding.purchaseButton.setOnClickListener { onPurchaseClick(binding, it) }
        binding.termsButton.setOnClickListener(::onTermsClick)
        binding.privacyButton.setOnClickListener(::onPrivacyClick)
        binding.trialSwitch.setOnCheckedChangeListener { btn, checked ->
            onTrialToggled(binding, btn, checked)

        }
    }

    /**
     * The extras are written only by startActivityWithFile. A screen launched through
     * startActivity has no path, so this always falls back to restarting the main activity.
     */
    private fun openPendingFile() {
        val path = intent.getStringExtra("KEY_PUT_PATH_OPEN_FILE_3RD")
        val type = intent.getStringExtra("type")
        val uri = intent.data

        if (path == null) {
            MainV2Activity.restartMainActivity(this)
        } else {
            MainV2Activity.openFileFromIntent(this, path, type, uri)
        }
    }

    private fun onOpenFileClick(v: View) {
        openPendingFile()
    }

    private fun onPurchaseClick(binding: SubscriptionFirstOpenBinding, view: View) {
        // The switch state picks the product. On means the trial id and off means the sale id.
        // Both are null when subsId is missing, and null is passed to purchase unchanged.
        val sku: String? = if (binding.trialSwitch.isChecked) {
            subsFirstData.subsId?.subTrialMonth
        } else {
            subsFirstData.subsId?.subNotrialMonthSale
        }
        PremiumManager.instance().purchase(this, sku)
        Firebase.analytics.logEvent(
            "subs_click_button",
            bundleOf("source" to "open_app", "package" to "monthly")
        )
    }

    private fun onTermsClick(view: View) {
        // Closes every activity the registry tracks before showing the terms.
        ActivityRegistry.instance.closeAll()
        DialogHelper.openTerms(this)
    }

    private fun onPrivacyClick(view: View) {
        ActivityRegistry.instance.closeAll()
        DialogHelper.openPrivacy(this)
    }

    private fun onTrialToggled(binding: SubscriptionFirstOpenBinding, view: CompoundButton, isChecked: Boolean) {
        // Rebuilds the whole price string from the config for the new state, rather than patching
        // the existing text.
        binding.priceText.text = buildPriceText(isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 30 and above, content is drawn behind the system bars. Older versions set a raw
        // window flag instead. In both cases applyStatusBarInset pads the top bar so it stays
        // clear of the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            window.setFlags(512, 512)
        }

        // withStarted runs the block once the lifecycle reaches STARTED. The view event is logged
        // then, not during onCreate.
        lifecycleScope.launch {
            lifecycle.withStarted {
                Firebase.analytics.logEvent(
                    "subs_view_open_app",
                    null
                )
            }
        }
    }

    override fun onPurchaseSuccess(productId: String?, orderId: String?) {
        AnalyticsLogger.instance.logEvent(
            "subs_buy_success",
            mapOf("source" to "open_app", "package" to "monthly")
        )
        // The purchase is recorded before navigating away. finish then takes this screen off the
        // back stack.
        BillingTracker.instance.markPurchased(this)
        openPendingFile()
        finish()
    }

    companion object {
        fun startActivity(context: Context) {
            Intent(context, SubscriptionFirstOpenActivity::class.java).also {
                context.startActivity(it)
            }
        }

        /**
         * NEW_TASK with CLEAR_TASK wipes the existing task, so this screen becomes its root.
         * openPendingFile reads the path, type and data back.
         */
        fun startActivityWithFile(context: Context, path: String, type: String?, uri: Uri?) {
            val intent = Intent(context, SubscriptionFirstOpenActivity::class.java)
            intent.putExtra("KEY_PUT_PATH_OPEN_FILE_3RD", path)
            intent.putExtra("type", type)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.setData(uri)
            context.startActivity(intent)
        }
    }
}
