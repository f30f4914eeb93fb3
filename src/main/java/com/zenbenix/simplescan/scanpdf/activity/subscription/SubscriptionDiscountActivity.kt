/*
 * Shows a time-limited discounted subscription offer with a struck-through original price, a
 * discount price and a running countdown, and tags its analytics with where the screen was opened
 * from. The launch flags come from the intent built by createIntent. initView registers this
 * activity as the billing listener before the buy button can start a purchase. Purchase success,
 * the close button, the back button and the dialog path all call ScanEventListener.onExitDiscount
 * and then leave through returnToMain. The countdown's start time is stored in AppConfig, so the
 * remaining time carries over between visits.
 */
package com.zenbenix.simplescan.scanpdf.activity.subscription

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import base.BaseActivity
import callback.BillingCallback
import callback.ScanEventListener
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.model.SubsIAPModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import countdown.CountDownListener
import databinding.DiscountBinding
import dialog.DiscountDialog
import kotlin.math.abs
import logging.LogRegistry
import prefs.AppConfig
import premium.PremiumManager
import registry.ActivityRegistry
import utils.DebugFlags
import utils.DialogHelper
import utils.MediationConfig

class SubscriptionDiscountActivity : BaseActivity<DiscountBinding>(), BillingCallback,
    CountDownListener {
    /**
     * Read lazily from the extras set by createIntent, defaulting to false. If both flags are
     * true, every source label below picks "open_banner" because that branch is checked first.
     */
    private val fromBanner by lazy { intent.getBooleanExtra("FROM_BANNER", false) }
    private val fromBackHome by lazy { intent.getBooleanExtra("FROM_BACK_HOME", false) }
    /**
     * Registered as a field initializer, so it exists before the activity starts. Whatever
     * SubscriptionActivity returns, its result is ignored and this screen goes to the main screen.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            returnToMain()
        }
    /**
     * Parsed once on first use and shared by the price texts and the purchase call, so all of them
     * use the same subsId.
     */
    private val subsIAPModel by lazy {
        Gson().fromJson(DebugFlags.getDiscountSubsJson(), SubsIAPModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both branches let content draw under the system bars, which is why
        // adjustViewForSystemWindows pads the close button afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    override fun getLayoutId() = 2131558474
    override fun getThemeId() = 2131100834
    override fun isBottomBarEnabled(): Boolean = false

    // 直接跳主页面
    override fun onPurchaseSuccess(productId: String?, purchaseToken: String?) {
        // Uses the same source rule as the buy-button click, with the package always reported as
        // "lifetime".
        AnalyticsLogger.logEventParams(
            "subs_buy_success", mapOf(
                "source" to when {
                    fromBanner -> "open_banner"
                    fromBackHome -> "back_home"
                    else -> ""
                }, "package" to "lifetime"

            )
        )

        ScanEventListener.onExitDiscount(this)
        returnToMain()
    }

    /**
     * Built on first show and reused after that. Its first action marks the discount as exited and
     * opens SubscriptionActivity through launcher, so returning from it also lands on the main
     * screen.
     */
    private val discountDialog: DiscountDialog by lazy {
        DiscountDialog(this, {
            ScanEventListener.onExitDiscount(this@SubscriptionDiscountActivity)
            launcher.launch(Intent(this, SubscriptionActivity::class.java))
        }) {
        }
    }

    /**
     * Only logs, so the offer stays open and the user can tap buy again.
     */
    override fun onUserCancelBilling() {
        LogRegistry.info("onUserCancelBilling")
    }

    override fun displayErrorMessage(message: String?) {
        LogRegistry.info("displayErrorMessage: $message")
    }

    override fun initView() {
        PremiumManager.getInstance().setBillingListener(this)

        adjustViewForSystemWindows()
        bindPrices()
        logBackHomeView()
        startCountdown()
        initListener()
        val binding = binding
        // dot2 is shown only when the scroll view's new top equals privacyText's top. Otherwise it
        // is hidden, and the root is invalidated so the change is redrawn.
        binding.scrollView.addOnLayoutChangeListener { _, _, top, _, _, _, _, _, _ ->
            if (top == binding.privacyText.top) {
                binding.dot2.visibility = View.VISIBLE
            } else {
                binding.dot2.visibility = View.GONE
            }
            binding.rootView.invalidate()
        }
        // Same rule for dot1, which is compared against termsText's top.
        binding.privacyText.addOnLayoutChangeListener { _, _, top, _, _, _, _, _, _ ->
            if (top == binding.termsText.top) {
                binding.dot1.visibility = View.VISIBLE
            } else {
                binding.dot1.visibility = View.GONE
            }
            binding.rootView.invalidate()
        }
    }

    /**
     * Ticks and finish are only logged, so the screen stays open after the countdown ends.
     */
    override fun onTick(time: Long) {
        LogRegistry.debug("Countdown time: $time")
    }

    override fun onFinish() {
        LogRegistry.debug("Discount finish")
    }

    private fun adjustViewForSystemWindows() {
        val statusBarHeight: Int = DialogHelper.getStatusBarHeight(this, window)
        // Replaces only the top padding with the status bar height, so the close button sits below
        // the status bar that the window draws under.
        val v = binding.closeButton
        v.setPadding(v.paddingLeft, statusBarHeight, v.paddingRight, v.paddingBottom)
    }

    private fun bindPrices() {
        val binding = binding
        binding.originalPriceText.text = SpannedString(SpannableStringBuilder().apply {
            val strikethroughSpan = StrikethroughSpan()
            // The builder is new, so start is 0 and the strikethrough spans the whole appended
            // original price.
            val start = length
            append(MediationConfig.getOriginalPrice(subsIAPModel.subsId, 0.7, 1))
            setSpan(strikethroughSpan, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        binding.discountPriceText.text = MediationConfig.getPrice(subsIAPModel.subsId, 1)

        binding.buyButton.setOnClickListener {
            // The analytics event below is logged whether the dialog is shown or a purchase starts
            // directly.
            if (ScanEventListener.shouldShowDiscountDialog(this)) {
                discountDialog.show()
            } else {
                PremiumManager.getInstance()
                    .purchase(this@SubscriptionDiscountActivity, subsIAPModel.subsId)
            }
            val source = when {
                fromBanner -> "open_banner"
                fromBackHome -> "back_home"
                else -> ""
            }
            Firebase.analytics.logEvent(
                "subs_click_button",
                bundleOf("source" to source, "package" to "lifetime")
            )
        }
    }

    override fun initListener() {
        val binding = binding
        binding.closeButton.setOnClickListener {
            ScanEventListener.onExitDiscount(this@SubscriptionDiscountActivity)
            returnToMain()
        }
        binding.termsText.setOnClickListener {
            ActivityRegistry.prepareExternalLaunch()
            DialogHelper.openTerms(this@SubscriptionDiscountActivity)
        }
        binding.privacyText.setOnClickListener {
            ActivityRegistry.prepareExternalLaunch()
            DialogHelper.openPrivacyPolicy(this@SubscriptionDiscountActivity)
        }
        // Routes the countdown view's callbacks to onTick and onFinish here.
        binding.countdownView.countDownInterface = this
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed, and back never simply pops this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ScanEventListener.onExitDiscount(this@SubscriptionDiscountActivity)
                returnToMain()
            }
        })
    }

    private fun startCountdown() {
        val settingsDataStore = AppConfig.getInstance(this)
        // A negative stored value means this is the first visit, so the current time is saved and
        // the full 30 minutes (1,800,000 ms) starts.
        if (settingsDataStore.getDiscountStartTime() < 0) {
            settingsDataStore.setDiscountStartTime(System.currentTimeMillis())
            binding.countdownView.start(30 * 60 * 1000L)
        } else {
            val cur = System.currentTimeMillis() - settingsDataStore.getDiscountStartTime()
            // Remaining time is 30 minutes minus the time elapsed. For example, after 10 minutes
            // res is 1,200,000 ms. After 40 minutes res is -600,000 ms, and abs makes that a
            // 10-minute countdown.
            val res = 30 * 60 * 1000 - cur
            binding.countdownView.start(abs(res))
        }
    }

    companion object {
        /**
         * Forwards the intent unchanged, so the caller should build it with createIntent.
         */
        fun startActivity(context: Context, intent: Intent) {
            context.startActivity(intent)
        }

        fun createIntent(
            context: Context,
            fromBackHome: Boolean,
            fromBanner: Boolean
        ): Intent {
            val intent = Intent(context, SubscriptionDiscountActivity::class.java)
            intent.putExtra("FROM_BACK_HOME", fromBackHome)
            intent.putExtra("FROM_BANNER", fromBanner)
            return intent
        }
    }

    private fun logBackHomeView() {
        // The view event is logged only when the screen was opened from the back-home path.
        if (!fromBackHome) return
        AnalyticsLogger.logEvent("subs_view_back_home")
    }

    /**
     * Opens the main screen and then finishes this one, so the offer is not left on the back
     * stack.
     */
    private fun returnToMain() {
        MainV2Activity.startMainActivity(this)
        finish()
    }

}
