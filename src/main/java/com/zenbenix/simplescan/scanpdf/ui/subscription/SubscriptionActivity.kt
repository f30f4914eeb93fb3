/*
 * Shows a subscription screen that lists purchasable packs and feature benefits, and starts a
 * purchase for the chosen pack. The headline and benefit text are read once from the view model's
 * subscriptionData through RemoteStringAdapter, while the pack list is streamed from
 * viewModel.uiState into PackSubsAdapter. Tapping a pack stores it in the view model, and the
 * continue button reads that stored choice to start either a buy-then-consume in-app purchase or a
 * subscription purchase on SubscriptionRepository. Purchase callbacks are received only between
 * onStart and onStop; on success the activity sets RESULT_OK and finishes, and startForResult
 * turns that result into the caller's callback. App resume in AppOpenManager is disabled from
 * onCreate until onDestroy.
 */
package com.zenbenix.simplescan.scanpdf.ui.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ads.control.admob.AppOpenManager
import com.ads.control.funtion.PurchaseListener
import com.elrino.core.ads.data.SubscriptionRepository
import com.elrino.core.ads.data.purchaseThenConsumeInApp
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.databinding.ActivitySubscriptionBinding
import com.zenbenix.simplescan.scanpdf.ui.subscription.adapter.PackSubsAdapter
import com.zenbenix.simplescan.scanpdf.ui.subscription.adapter.RemoteStringAdapter
import com.zenbenix.simplescan.scanpdf.ui.subscription.adapter.SubsBenefitAdapter
import com.zenbenix.simplescan.scanpdf.utils.RequestForResultManager
import com.zenbenix.simplescan.scanpdf.utils.EvenSpacingItemDecoration
import com.mobile.core.ui.base.BindingActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionActivity : BindingActivity<ActivitySubscriptionBinding>(),
    PurchaseListener {

    /**
     * Injected by Koin and used for both starting purchases and registering this activity as the
     * purchase listener.
     */
    internal val subscriptionRepository: SubscriptionRepository by inject()

    /**
     * The adapters are created lazily, on first use in setupContentView or handleObserver.
     */
    private val packSubsAdapter by lazy {
        PackSubsAdapter()
    }

    private val benefitAdapter by lazy {
        SubsBenefitAdapter()
    }

    private val remoteStringAdapter by lazy {
        RemoteStringAdapter(this)
    }

    internal val viewModel: SubscriptionViewModel by viewModel()

    companion object {
        private const val ARG_FOR_RESULT = "ARG_FOR_RESULT"
        private const val PRIVACY_POLICY_LINK = "https://app.example/privacy"
        private const val TERM_OF_SERVICE_LINK = "https://app.example/terms"

        fun start(context: Context) {
            context.startActivity(Intent(context, SubscriptionActivity::class.java))
        }

        // The callback runs only on RESULT_OK, which onProductPurchased sets. Leaving through
        // ivClose finishes without that result, so the callback is not run.
        fun startForResult(
            context: Context,
            requestForResult: RequestForResultManager<Intent, ActivityResult>,
            resultCallback: () -> Unit
        ) {
            val intent = Intent(context, SubscriptionActivity::class.java)
            intent.putExtra(ARG_FOR_RESULT, true)
            requestForResult.startForResult(
                intent
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    resultCallback()
                }
            }
        }
    }
    
    private fun handleObserver() {
        // flowWithLifecycle collects only while the activity is at least started. map plus
        // distinctUntilChanged resubmits the pack list only when packSubs itself changes, not when
        // other uiState fields change.
        viewModel.uiState
            .flowWithLifecycle(lifecycle)
            .map { it.packSubs }
            .distinctUntilChanged()
            .onEach { packSubsAdapter.submitList(it) }
            .launchIn(lifecycleScope)
    }

    private fun initListener() {
        // The choice is kept in the view model, not in the adapter, so the continue button reads
        // it from there.
        packSubsAdapter.setOnItemClick {
            viewModel.setCurrentSubItem(it)
        }

        binding.ivClose.setOnClickListener { finish() }
        binding.btnContinue.setOnClickListener {
            // The coroutine runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed. If no pack has been chosen, selectedItem is null and nothing happens.
            lifecycleScope.launch {
                val selectItem = viewModel.selectedItem
                selectItem?.let { item ->
                    val packIds = item.packInfo.packIds
                    // For example, packIds containing "lifetime" go to purchaseThenConsumeInApp,
                    // and any other pack goes to purchaseSubscription.
                    if (packIds.contains("lifetime")) {
                        this@SubscriptionActivity.purchaseThenConsumeInApp(
                            subscriptionRepository, packIds
                        )
                    } else {
                        subscriptionRepository.purchaseSubscription(
                            this@SubscriptionActivity, packIds
                        )
                    }

                }

            }
        }


        binding.tvTerms.setOnClickListener {
            // AppOpenManager is told about the click before the external link is opened, and the
            // same is done for the privacy link.
            AppOpenManager.getInstance().disableAdResumeByClickAction()
            openTermOfService()
        }

        binding.tvPrivacy.setOnClickListener {
            AppOpenManager.getInstance().disableAdResumeByClickAction()
            openPrivacyPolicy()
        }
    }

    private fun openPrivacyPolicy() {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(PRIVACY_POLICY_LINK)
        startActivity(i)
    }

    private fun openTermOfService() {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(TERM_OF_SERVICE_LINK)
        startActivity(i)
    }

    private fun setFullScreen() {
        // On API 30 and above, the status and navigation bars are hidden through the insets
        // controller. Older versions only set FLAG_LAYOUT_NO_LIMITS, which lets the layout extend
        // past the screen bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    private fun setupContentView() {
        // subscriptionData may be null, and the null is passed on to RemoteStringAdapter as it is.
        binding.tvHeadline.text = remoteStringAdapter.getHeadline(viewModel.subscriptionData?.headline)
        setupRecyclerBenefit()
        setupRecyclerPackSubs()

        benefitAdapter.submitList(remoteStringAdapter.getFeatureContent(viewModel.subscriptionData?.feature))
    }

    private fun setupRecyclerBenefit(){
        // The spacing comes from the shared space_4 dimension, and both lists use the same
        // decoration setup.
        val eventSpacingItemDecorator = EvenSpacingItemDecoration(resources.getDimensionPixelSize(com.elrino.base.R.dimen.space_4), 1)

        binding.rcvBenefit.apply {
            this.adapter = benefitAdapter
            this.addItemDecoration(eventSpacingItemDecorator)
            this.layoutManager = LinearLayoutManager(this@SubscriptionActivity, LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun setupRecyclerPackSubs() {
        val eventSpacingItemDecorator = EvenSpacingItemDecoration(resources.getDimensionPixelSize(com.elrino.base.R.dimen.space_4), 1)

        binding.rcvPackSubs.apply {
            this.adapter = packSubsAdapter
            this.addItemDecoration(eventSpacingItemDecorator)
            this.layoutManager = LinearLayoutManager(this@SubscriptionActivity, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivitySubscriptionBinding {
        return ActivitySubscriptionBinding.inflate(inflater)
    }

    /**
     * Content and adapters are set up before the observer starts, so the first pack list arrives
     * at an attached adapter. The listeners are wired after that.
     */
    override fun updateUI(savedInstanceState: Bundle?) {
        setupContentView()
        handleObserver()
        initListener()
        setFullScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is paired with enableAppResume in onDestroy, so app resume stays off for as long as
        // this screen exists.
        AppOpenManager.getInstance().disableAppResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppOpenManager.getInstance().enableAppResume()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means that purchase results arriving while
        // the activity is stopped are not delivered to it.
        subscriptionRepository.registerPurchaseListener(this)
    }

    override fun onStop() {
        super.onStop()
        subscriptionRepository.unregisterPurchaseListener(this)
    }

    override fun onProductPurchased(productId: String, purchaseToken: String) {
        // Purchase success, so finish this activity
        setResult(Activity.RESULT_OK)
        // RESULT_OK is the value startForResult checks before calling resultCallback.
        finish()
    }

    /**
     * The screen stays open, so the user can choose a pack and try again.
     */
    override fun onUserCancelBilling() {
        // Do nothing
    }

    /**
     * A fixed string resource is shown through showMessage.
     */
    override fun displayErrorMessage(message: String?) {
        val defaultMessage = getString(R.string.message_google_not_login)
        showMessage(defaultMessage)
    }

}
