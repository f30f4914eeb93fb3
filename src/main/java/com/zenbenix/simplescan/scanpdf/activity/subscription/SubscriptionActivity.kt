/*
 * Shows a subscription purchase screen and reports which entry point opened it. The Launcher
 * companion builds intents carrying three boolean source flags, which the activity reads lazily to
 * label view, buy-click and purchase-success analytics events. The headline and feature list come
 * from a JSON model parsed with Gson, while the plan list is fed from the view model's UI state
 * flow. Tapping a plan stores it in the view model, and the buy button reads it back to start a
 * lifetime or subscription purchase through PremiumManager. On success, onPurchaseSuccess sets
 * RESULT_OK and closes the screen.
 */
package com.zenbenix.simplescan.scanpdf.activity.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.activity.process.ImageProcessNewActivity
import com.zenbenix.simplescan.scanpdf.activity.text.CropImageToTextActivity
import com.zenbenix.simplescan.scanpdf.ui.subscription.model.PackSubsType
import com.zenbenix.simplescan.scanpdf.model.SubscriptionModel
import com.zenbenix.simplescan.scanpdf.views.documentdetail.DocumentDetailActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import base.BaseActivity
import databinding.ActivitySubscriptionBinding
import premium.PremiumManager
import tracking.AnalyticsLogger
import logging.LogRegistry
import billing.BillingCallback
import decoration.SpaceItemDecoration
import com.zenbenix.simplescan.scanpdf.ui.subscription.adapter.RemoteStringAdapter
import utils.DebugFlags
import utils.DialogHelper
import session.ActivityRegistry
import com.zenbenix.simplescan.scanpdf.ui.subscription.SubscriptionViewModel
import com.zenbenix.simplescan.scanpdf.ui.subscription.adapter.SubsBenefitAdapter
import com.zenbenix.simplescan.scanpdf.ui.subscription.adapter.PackSubsAdapter
import purchase.PurchaseTracker
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Implements BillingCallback so it can receive purchase outcomes, user cancellation and billing
 * errors.
 */
class SubscriptionActivity : BaseActivity<ActivitySubscriptionBinding>(), BillingCallback {

    /**
     * Every entry point ends in createIntent, so the extra keys stay in one place and must match
     * the getBooleanExtra keys below.
     */
    companion object Launcher {
        fun start(
            context: Context,
            fromTopBar: Boolean = false,
            fromSaveFile: Boolean = false,
            fromToText: Boolean = false
        ) {
            context.startActivity(createIntent(context, fromTopBar, fromSaveFile, fromToText))
        }

        /**
         * These extensions tie each caller to a fixed flag combination. The three Intent-returning
         * ones let the caller launch the screen itself, for example to wait for the RESULT_OK set
         * in onPurchaseSuccess.
         */
        fun MainV2Activity.startFromMain() {
            start(this, fromTopBar = true)
        }

        fun ImageProcessNewActivity.createIntentFromImageProcess(): Intent {
            return createIntent(this, fromTopBar = false, fromSaveFile = true, fromToText = false)
        }

        fun DocumentDetailActivity.createIntentFromDetail(): Intent {
            return createIntent(this, fromTopBar = false, fromSaveFile = true, fromToText = false)
        }

        fun CropImageToTextActivity.createIntentFromCropText(): Intent {
            return createIntent(this, fromTopBar = false, fromSaveFile = false, fromToText = true)
        }

        fun createIntent(
            context: Context,
            fromTopBar: Boolean,
            fromSaveFile: Boolean,
            fromToText: Boolean
        ): Intent {
            // All three extras are always written, so a missing flag in the receiving activity
            // only happens when it is started by some other intent.
            return Intent(context, SubscriptionActivity::class.java).apply {
                putExtra("FROM_TOP_BAR", fromTopBar)
                putExtra("FROM_SAVE_FILE", fromSaveFile)
                putExtra("FROM_TO_TEXT", fromToText)
            }
        }
    }

    /**
     * The model is parsed on first access, during bindContent. A malformed JSON string throws at
     * that point, and an empty one makes Gson return null, which the property reads in bindContent
     * then dereference.
     */
    private val subscriptionModel by lazy {
        Gson().fromJson(DebugFlags.subscriptionJson(), SubscriptionModel::class.java)
    }

    private val featureAdapter by lazy {
        SubsBenefitAdapter()
    }

    private val planAdapter by lazy {
        PackSubsAdapter()
    }

    /**
     * ViewModelProvider keeps the same SubscriptionViewModel across configuration changes, so the
     * selected plan and plan list survive rotation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[SubscriptionViewModel::class.java]
    }

    /**
     * The flags are read lazily from the launching intent. Each defaults to false, so an intent
     * without extras gets no source label.
     */
    private val isFromTopBar by lazy {
        intent.getBooleanExtra("FROM_TOP_BAR", false)
    }

    private val isFromSaveFile by lazy {
        intent.getBooleanExtra("FROM_SAVE_FILE", false)
    }

    private val isFromToText by lazy {
        intent.getBooleanExtra("FROM_TO_TEXT", false)
    }

    private val textFormatter by lazy {
        RemoteStringAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 30 and above, edge-to-edge drawing uses WindowCompat. Older versions fall back to
        // FLAG_LAYOUT_NO_LIMITS. In both cases the top bar gets padding from applyStatusBarInset
        // so it is not hidden under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }

        lifecycleScope.launch {
            // withStarted runs the block once the lifecycle reaches STARTED. Only the first true
            // flag is logged, in the order top bar, save file, to-text. When no flag is set, no
            // view event is sent.
            lifecycle.withStarted {
                when {
                    isFromTopBar -> {
                        Firebase.analytics.logEvent("subs_view_icon_top_bar", null)
                    }

                    isFromSaveFile -> {
                        Firebase.analytics.logEvent("sub_view_save_file", null)
                    }

                    isFromToText -> {
                        Firebase.analytics.logEvent("subs_view_feature_totext", null)
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_subscription_legacy
    }

    // Color resource
    override fun getThemeId(): Int {
        return 2131100834
    }

    override fun isBottomBarEnabled() = false

    override fun initView() {
        // Passes this activity, a BillingCallback, to PremiumManager before any buy button tap can
        // start a purchase.
        PremiumManager.getInstance().register(this)
        applyStatusBarInset()
        bindContent()
        initListener()
        // Separator dots are shown only while the neighbouring links share a line
        binding.scrollView.addOnLayoutChangeListener { _, _, top, _, _, _, _, _, _ ->
            binding.dot2.isVisible = top == binding.privacyButton.top
            // Redraws the container so the changed dot visibility is painted right away.
            binding.dotsContainer.invalidate()
        }
        binding.privacyButton.addOnLayoutChangeListener { _, _, top, _, _, _, _, _, _ ->
            binding.dot1.isVisible = top == binding.termsButton.top
            binding.dotsContainer.invalidate()
        }
    }

    override fun displayErrorMessage(message: String?) {
        LogRegistry.log("displayErrorMessage: $message")
    }

    override fun onUserCancelBilling() {
        LogRegistry.log("onUserCancelBilling")
    }

    override fun initListener() {
        // A plan tap only updates the view model's selection. The buy button reads it from there
        // later.
        planAdapter.setOnItemClick {
            viewModel.setCurrentSubItem(it)
        }
        binding.topBar.setOnClickListener {
            finish()
        }

        binding.buyButton.setOnClickListener {
            // With no plan selected, no purchase is started, but the click can still be logged
            // below with an empty package.
            val selectedPlan = viewModel.selectedItem
            if (selectedPlan != null) {
                val productId = selectedPlan.packInfo.packIds
                // The purchase path is chosen by a substring of the product id, not by packType.
                // For example, an id containing "lifetime" goes to purchaseLifetime, and any other
                // id to purchaseSubscription.
                if (productId.contains("lifetime")) {
                    PremiumManager.getInstance().purchaseLifetime(this, productId)
                } else {
                    PremiumManager.getInstance().purchaseSubscription(this, productId)
                }
            }

            // The source precedence here is top bar, to-text, save file, unlike onCreate. With no
            // flag set, the click event is skipped entirely.
            val source = when {
                isFromTopBar -> "icon_top_bar"
                isFromToText -> "feature_totext"
                isFromSaveFile -> "save_file"
                else -> return@setOnClickListener
            }
            val pkg = when (viewModel.selectedItem?.packInfo?.packType) {
                PackSubsType.WEEKLY -> "weekly"
                PackSubsType.MONTHLY -> "monthly"
                PackSubsType.YEARLY -> "yearly"
                PackSubsType.LIFETIME -> "lifetime"
                else -> ""
            }
            Firebase.analytics.logEvent(
                "subs_click_button",
                bundleOf(
                    "source" to source,
                    "package" to pkg
                )
            )
        }
        binding.termsButton.setOnClickListener {
            ActivityRegistry.clear()
            DialogHelper.openTerms(this)
        }
        binding.privacyButton.setOnClickListener {
            ActivityRegistry.clear()
            DialogHelper.openPrivacy(this)
        }

        // flowWithLifecycle collects only while the activity is at least STARTED.
        // distinctUntilChanged keeps other UI state changes from resubmitting an unchanged plan
        // list.
        viewModel.uiState.flowWithLifecycle(lifecycle).map {
            it.packSubs
        }.distinctUntilChanged().onEach {
            planAdapter.submitList(it)
        }.launchIn(lifecycleScope)
    }

    override fun onPurchaseSuccess(productId: String?, purchaseToken: String?) {
        // Here a missing source becomes an empty label rather than skipping the event, so every
        // successful purchase is logged.
        val source = when {
            isFromTopBar -> "icon_top_bar"
            isFromToText -> "feature_totext"
            isFromSaveFile -> "save_file"
            else -> ""
        }
        // The package label comes from the current selection, so it reflects the plan selected
        // when the callback arrives.
        val pkg = when (viewModel.selectedItem?.packInfo?.packType) {
            PackSubsType.WEEKLY -> "weekly"
            PackSubsType.MONTHLY -> "monthly"
            PackSubsType.YEARLY -> "yearly"
            PackSubsType.LIFETIME -> "lifetime"
            else -> ""
        }

        AnalyticsLogger.logEvent(
            "subs_buy_success",
            mapOf("source" to source, "package" to pkg)
        )
        PurchaseTracker.trackPurchase(this)
        // Callers that launched with one of the create*Intent helpers receive RESULT_OK after a
        // successful purchase.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun applyStatusBarInset() {
        val statusBarHeight = DialogHelper.getStatusBarHeight(this, window)
        binding.topBar.updatePadding(top = statusBarHeight)
    }

    private fun bindContent() {
        // The adapters and layout managers are attached before the feature list is submitted. The
        // plan list is filled later by the flow collected in initListener.
        binding.headlineText.text = textFormatter.getHeadline(subscriptionModel.headline)
        setupFeatureList(binding)
        setupPlanList(binding)
        featureAdapter.submitList(textFormatter.getFeatureContent(subscriptionModel.feature))
    }

    private fun setupFeatureList(binding: ActivitySubscriptionBinding) {
        val spacing = resources.getDimensionPixelSize(R.dimen._10sdp)
        with(binding.featureList) {
            adapter = featureAdapter
            // Both lists use the same spacing dimension and decoration, applied between vertically
            // stacked items.
            addItemDecoration(SpaceItemDecoration(spacing, 1))
            layoutManager = LinearLayoutManager(
                this@SubscriptionActivity,
                RecyclerView.VERTICAL,
                false
            )
        }
    }

    private fun setupPlanList(binding: ActivitySubscriptionBinding) {
        val spacing = resources.getDimensionPixelSize(R.dimen._10sdp)
        with(binding.planList) {
            adapter = planAdapter
            addItemDecoration(SpaceItemDecoration(spacing, 1))
            layoutManager = LinearLayoutManager(
                this@SubscriptionActivity,
                RecyclerView.VERTICAL,
                false
            )
        }
    }
}
