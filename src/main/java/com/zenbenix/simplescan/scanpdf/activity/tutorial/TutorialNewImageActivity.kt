/*
 * Runs a three-page onboarding pager whose Next button advances the pages and, on the last page,
 * shows a loaded interstitial or goes straight to the subscription screen. Per-page native ads
 * arrive by one of two routes. When MainApplication.isDebugBuild() is true, AdController callbacks
 * fill three companion StateFlows. Otherwise AdLoader results go into a shared slot-to-ad map in
 * the application settings. The currentPage StateFlow is shared by the page callback, the ad
 * loaders and a visibility collector, so only the current page's ad container is shown. The click
 * handler sets pageChangeSuppressed so the page callback that follows skips its own analytics
 * event.
 */
package com.zenbenix.simplescan.scanpdf.activity.tutorial

import admob.AppSettings
import ads.ActivityBase
import ads.AdController
import adsmodel.AdLoadError
import adsmodel.InterstitialAd
import adsmodel.LoadedNativeAd
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import billing.PremiumManager
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionFirstOpenActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.tabs.TabLayoutMediator
import config.AppConfig
import databinding.ActivityTutorialNewImageBinding
import helper.AdGate
import helper.AnalyticsLogger
import helper.DebugFlags
import helper.SdkInit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogRegistry
import onboarding.NativeAdBinder
import onboarding.OnboardingAdapter
import onboarding.OnboardingPage
import repository.AdIdRepository
import tracking.EventTracker
import utils.ViewUtils

/**
 * Page positions 0, 1 and 2 map to the onboardingItems entries, to layoutAdNative, layoutAdNative1
 * and layoutAdNative2, and to pageOneAds, pageTwoAds and pageThreeAds.
 */
@SuppressLint("LogNotTimber", "LongLogTag")
class TutorialNewImageActivity : BaseActivity<ActivityTutorialNewImageBinding>() {
    /**
     * Assigned by createPageChangeCallback, which initViews calls before registering the callback;
     * registering first would throw an uninitialized lateinit error.
     */
    private lateinit var pageChangeListener: ViewPager2.OnPageChangeCallback

    /**
     * Batch loader that asks for three native ads in one request; its isLoading state decides
     * whether the slot counter in loadNativeAds moves on.
     */
    private var adLoader: AdLoader? = null
    /**
     * Stays null until the AdController callback in initViews delivers an ad;
     * showInterstitialOrFinish checks it when Next is tapped on the last page.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Loader for a single native ad, run after an ad click; whatever it loads is stored under the
     * page showing at that moment.
     */
    private var reloadAdLoader: AdLoader? = null

    /**
     * Set by the Next button so the onPageSelected call it triggers skips logOnboardingPage.
     * logNextClick has already logged the next screen's event, so a tap on page 0 logs "onb_2_scr"
     * only once.
     */
    private var pageChangeSuppressed = false

    /**
     * Mirrors the pager position and drives ad container visibility and where reloaded ads are
     * stored.
     */
    private val currentPage = MutableStateFlow(0)

    /**
     * Filled once by setupOnboardingItems; its size sets the last-page test in the Next handler.
     */
    private val onboardingItems = mutableListOf<OnboardingPage>()


    override fun getLayoutResId(): Int = R.layout.activity_tutorial_new_image

    override fun getStatusBarColor(): Int = R.color.white

    override fun shouldShowToolbar(): Boolean = false

    /**
     * Order matters here: the items are added before the adapter is built, and the callback is
     * created before it is registered.
     */
    override fun initViews() {
        EventTracker.logEvent("onb_image_view")

        // Chooses among three ad set-ups: per-page native ads with the banner hidden, a banner
        // only, or no ads at all when the user is premium, the SDK isn't ready or AdGate refuses.
        if (!PremiumManager.getInstance().isPremium() && SdkInit.isReady() && AdGate.canShow(this@TutorialNewImageActivity)) {
            if (DebugFlags.isAdsEnabled()) {
                loadAds()
                ViewUtils.hide(binding.includeAdBanner)
            } else {
                loadBannerAd()
            }
        } else {
            ViewUtils.hide(binding.rlAds)
            ViewUtils.hide(binding.includeAdBanner)
        }

        // The interstitial is loaded apart from the gate above; it checks only its flag and the
        // premium state.
        if (DebugFlags.isInterstitialEnabled()) {
            if (!PremiumManager.getInstance().isPremium()) {
                AdController.getInstance().loadInterstitial(
                    this,
                    "ca-app-pub-0000000000000000/0000000000",
                    object :
                        ActivityBase() {
                        // Kept for showInterstitialOrFinish; until this runs, finishing onboarding
                        // skips the interstitial.
                        override fun onInterstitialLoaded(ad: InterstitialAd?) {
                            interstitialAd = ad
                        }
                    })
            }
        }

        AnalyticsLogger.logEvent("onb_1_scr")

        createPageChangeCallback()

        setupOnboardingItems()

        binding.viewPager.adapter = OnboardingAdapter(onboardingItems)

        // Tabs act only as page dots and are not clickable, so pages change only by swipe or by
        // Next.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, _ -> tab.view.isClickable = false }.attach()

        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)

        binding.btnNext.setOnClickListener {
            pageChangeSuppressed = true
            logNextClick(currentPage.value)

            // With three items the last index is 2, where Next ends onboarding instead of paging.
            if (binding.viewPager.currentItem == onboardingItems.size - 1) {
                EventTracker.logEvent("onb_image_click_start")
                showInterstitialOrFinish()
            } else goToNextPage()
        }


        // flowWithLifecycle collects only while the activity is at least STARTED. For page 1,
        // layoutAdNative1 becomes VISIBLE and the other two GONE. Visibility is left alone when
        // ads don't apply.
        currentPage.flowWithLifecycle(lifecycle).onEach {
            val isPage1 = it == 0
            val isPage2 = it == 1
            val isPage3 = it == 2

            if (!PremiumManager.getInstance().isPremium() && DebugFlags.isAdsEnabled() && SdkInit.isReady()
            ) {
                binding.layoutAdNative.visibility = if (isPage1) View.VISIBLE else View.GONE
                binding.layoutAdNative1.visibility = if (isPage2) View.VISIBLE else View.GONE
                binding.layoutAdNative2.visibility = if (isPage3) View.VISIBLE else View.GONE
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Picks the ad route by build type. The debug route uses AdController and the companion flows,
     * and the other route uses AdLoader and the shared settings map. Each route pairs a loader
     * with its matching collector.
     */
    fun loadAds() {
        ViewUtils.show(binding.rlAds)

        if (MainApplication.isDebugBuild()) {
            preloadNativeAds()
            collectNativeAdsMax()
        } else {
            loadNativeAds()
            collectNativeAds()
        }
    }

    /**
     * When native ads are disabled, a new banner is requested each time the activity comes back
     * from being stopped.
     */
    override fun onRestart() {
        super.onRestart()
        if (!DebugFlags.isAdsEnabled()) loadBannerAd()
    }

    /**
     * The shared flow holds a map from page slot to ad, where null means the load failed. Each
     * emission walks every entry, so each slot holding an ad is cleared and refilled. The shimmer
     * root is added back after the ad view to stay inside the container. The shimmer stays visible
     * only for a null entry in the first emission after each (re)start. Example: a later map
     * {0=null, 1=ad} hides shimmer 0 and fills slot 1.
     */
    private fun collectNativeAds() = lifecycleScope.launch {
        val layoutAds = listOf(
            binding.layoutAdNative,
            binding.layoutAdNative1,
            binding.layoutAdNative2
        )

        val shimmers = listOf(
            binding.includeNative,
            binding.includeNative1,
            binding.includeNative2
        )

        repeatOnLifecycle(Lifecycle.State.STARTED) {
            MainApplication.instance!!.settings.nativeAdsFlow().collectIndexed { index, value ->
                for ((key, nativeAd) in value) {
                    val isSameAd = index == 0 && nativeAd == null
                    val layoutAd = layoutAds[key]
                    val shimmer = shimmers[key]

                    if (nativeAd != null) {
                        layoutAd.removeAllViews()
                        layoutAd.addView(inflateNativeAdView(nativeAd))
                        layoutAd.addView(shimmer.root)
                    }

                    shimmer.root.visibility = if (isSameAd) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Starts one collector per page flow. A pair whose first value is 0 is the initial "nothing
     * yet" state and is skipped. Any other pair hides that page's shimmer and, if the ad is
     * present, fills the container. Because the companion flows are static, a StateFlow replays
     * the last ad to a new collector after the activity is reopened.
     */
    private fun collectNativeAdsMax() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pageOneAds.collect { (index, ad) ->
                    LogRegistry.log("showAdsNativeLanguage 1: $index $ad")

                    if (index == 0) {
                        return@collect
                    }

                    val shimmer = binding.includeNative.shimmerContainerNative

                    ViewUtils.hide(shimmer)

                    if (ad != null) {
                        AdController.getInstance()
                            .populateNativeAd(
                                this@TutorialNewImageActivity,
                                ad,
                                binding.layoutAdNative,
                                shimmer
                            )
                    }
                }
            }
        }


        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pageTwoAds.collect { (index, ad) ->
                    LogRegistry.log("showAdsNativeLanguage 2: $index $ad")
                    if (index == 0) {
                        return@collect
                    }

                    val shimmer = binding.includeNative1.shimmerContainerNative

                    ViewUtils.hide(shimmer)

                    if (ad != null) {
                        AdController.getInstance()
                            .populateNativeAd(
                                this@TutorialNewImageActivity,
                                ad,
                                binding.layoutAdNative1,
                                shimmer
                            )

                        // Keeps the page-two container hidden unless page index 1 is showing,
                        // matching the rule in initViews; the page-one collector has no such
                        // check.
                        if (currentPage.value != 1) {
                            binding.layoutAdNative1.visibility = View.GONE
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pageThreeAds.collect { (index, ad) ->
                    LogRegistry.log("showAdsNativeLanguage 3: $index $ad")

                    if (index == 0) {
                        return@collect
                    }

                    val shimmer = binding.includeNative2.shimmerContainerNative

                    ViewUtils.hide(shimmer)

                    if (ad != null) {
                        AdController.getInstance()
                            .populateNativeAd(
                                this@TutorialNewImageActivity,
                                ad,
                                binding.layoutAdNative2,
                                shimmer
                            )

                        // Same rule as above for page index 2.
                        if (currentPage.value != 2) {
                            binding.layoutAdNative2.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * The inflated root must be a NativeAdView or the cast throws. It is inflated with no parent,
     * so it gets no layout params until it is added to a container.
     */
    private fun inflateNativeAdView(nativeAd: NativeAd): NativeAdView {
        return (LayoutInflater.from(this).inflate(getNativeLayoutId(), null) as NativeAdView).apply {
            AppSettings.getInstance().populateNativeAdView(nativeAd, this)
        }
    }

    /**
     * Sends three requests, and each listener captures its own i. A failed request writes null for
     * its own page and every later page, so those shimmers go away. For example, if request 1
     * fails, pages two and three get (2, null) and (3, null). A later success for request 2 still
     * overwrites page three. A dismissal starts loadInterstitial.
     */
    private fun preloadNativeAds() {
        if (!PremiumManager.getInstance().isPremium() && SdkInit.isReady() && DebugFlags.isAdsEnabled()) {

            for (i in 0..2) {
                AdController.getInstance().loadNativeAd(
                    this,
                    AdIdRepository.getInstance()!!.tutorialNativeId,
                    R.layout.layout_native_language, object : ActivityBase() {
                        override fun onAdLoadFailed(error: AdLoadError?) {
                            when (i) {
                                0 -> {
                                    pageOneAds.value = 1 to null
                                    pageTwoAds.value = 2 to null
                                    pageThreeAds.value = 3 to null
                                }

                                1 -> {
                                    pageTwoAds.value = 2 to null
                                    pageThreeAds.value = 3 to null
                                }

                                2 -> {
                                    pageThreeAds.value = 3 to null
                                }
                            }
                        }

                        override fun onAdDismissed() {
                            loadInterstitial()
                        }

                        override fun onNativeAdReady(nativeAd: LoadedNativeAd) {
                            when (i) {
                                0 -> {
                                    pageOneAds.value = 1 to nativeAd
                                }

                                1 -> {
                                    pageTwoAds.value = 2 to nativeAd
                                }

                                2 -> {
                                    pageThreeAds.value = 3 to nativeAd
                                }
                            }
                        }

                    })
            }
        }
    }

    /**
     * Returns early under the same premium, SDK and flag conditions that guard the other ad paths.
     * Video ads start muted.
     */
    private fun loadNativeAds() {
        if (PremiumManager.getInstance().isPremium() || !SdkInit.isReady() || !DebugFlags.isAdsEnabled()
        ) return

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(
                VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()
            )
            .build()

        val nativeTutorialId = getNativeTutorialId()

        reloadAdLoader = AdLoader.Builder(this, nativeTutorialId)
            .forNativeAd { nativeAd ->
                NativeAdBinder.bind(this@TutorialNewImageActivity, nativeAd, nativeTutorialId)

                saveNativeAd(currentPage.value, nativeAd)
            }
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    // An ad click starts one new request through reloadAdLoader; its result lands
                    // on whatever page is current when it arrives.
                    reloadAdLoader!!.loadAd(AppSettings.getInstance().buildAdRequest())
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    saveFailedNativeAd(currentPage.value)
                }
            })
            .withNativeAdOptions(adOptions)
            .build()

        // Page slot that receives the next ad of the batch load
        var i = 0
        // Each result is written to slot i. i moves on only while the batch is still loading, so
        // the final result doesn't push it past 2. For example, two results arrive while loading,
        // giving slots 0 and 1 and i = 2. The third arrives after loading ends, is stored in slot
        // 2, and i stays at 2.
        adLoader = AdLoader.Builder(this, nativeTutorialId)
            .forNativeAd { nativeAd ->
                NativeAdBinder.bind(this@TutorialNewImageActivity, nativeAd, nativeTutorialId)

                saveNativeAd(i, nativeAd)

                if (adLoader!!.isLoading) i++
            }
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    reloadAdLoader!!.loadAd(AppSettings.getInstance().buildAdRequest())
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    saveFailedNativeAd(i)
                    if (adLoader!!.isLoading) i++
                }
            })
            .withNativeAdOptions(adOptions)
            .build()

        // Three ads are requested, one for each onboarding page.
        adLoader!!.loadAds(AppSettings.getInstance().buildAdRequest(), 3)
    }

    /**
     * A debug build and any other build use different ad unit ids from AdIdRepository.
     */
    private fun getNativeTutorialId(): String {
        return if (MainApplication.isDebugBuild()) AdIdRepository.getInstance()!!.tutorialNativeId
        else AdIdRepository.getInstance()!!.tutorialNativeIdAlt
    }

    /**
     * The layout must match the ad unit chosen by getNativeTutorialId and must have a NativeAdView
     * root for inflateNativeAdView.
     */
    private fun getNativeLayoutId(): Int {
        return if (MainApplication.isDebugBuild()) R.layout.layout_native_language else R.layout.layout_native_image
    }

    /**
     * Requests one native ad through AdController and writes the result, or null on failure, into
     * the flow of the page showing when the callback fires. On dismissal it calls itself again.
     */
    private fun loadInterstitial() {
        AdController.getInstance().loadNativeAd(
            this,
            AdIdRepository.getInstance()!!.tutorialNativeId,
            R.layout.layout_native_language, object : ActivityBase() {
                override fun onAdLoadFailed(error: AdLoadError?) {
                    when (currentPage.value) {
                        0 -> {
                            pageOneAds.value = 1 to null
                        }

                        1 -> {
                            pageTwoAds.value = 2 to null
                        }

                        2 -> {
                            pageThreeAds.value = 3 to null
                        }
                    }
                }

                override fun onAdDismissed() {
                    loadInterstitial()
                }

                override fun onNativeAdReady(nativeAd: LoadedNativeAd) {
                    when (currentPage.value) {
                        0 -> {
                            pageOneAds.value = 1 to nativeAd
                        }

                        1 -> {
                            pageTwoAds.value = 2 to nativeAd
                        }

                        2 -> {
                            pageThreeAds.value = 3 to nativeAd
                        }
                    }
                }
            })
    }

    /**
     * Clears banner_frame before loading so a repeat call, such as from onRestart, doesn't stack
     * banners. The safe call skips the clearing if the frame isn't found.
     */
    private fun loadBannerAd() {
        if (!PremiumManager.getInstance().isPremium() && SdkInit.isReady()
            && DebugFlags.isBannerEnabled()
            && AdGate.canShow(this@TutorialNewImageActivity)
        ) {
            ViewUtils.show(binding.includeAdBanner)

            binding.bannerContainer.findViewById<FrameLayout>(com.zenbenix.simplescan.scanpdf.R.id.banner_frame)
                ?.removeAllViews()

            AdController.getInstance().loadBanner(this, AdIdRepository.getInstance()!!.bannerId)
        } else {
            ViewUtils.hide(binding.includeAdBanner)
        }
    }

    /**
     * On the interstitial path, the flag, the ready signal and navigation all wait for ad
     * callbacks. onAdCompleted clears the onboarding flag for everyone, but it opens the
     * subscription screen and finishes only for premium users. Without an interstitial, the same
     * steps run at once.
     */
    private fun showInterstitialOrFinish() {
        if (interstitialAd != null) {
            val appSettings = AppSettings.getInstance()
            appSettings.setInterstitialReady(false)
            AdController.getInstance().showInterstitial(
                this,
                interstitialAd,
                object : ActivityBase() {
                    override fun onAdShown() {
                        super.onAdShown()
                        MainApplication.readyLiveData.postValue(true)
                    }

                    override fun onAdCompleted() {
                        super.onAdCompleted()
                        AppConfig().setShowOnboarding(false)
                        if (!PremiumManager.getInstance().isPremium()) {
                            return
                        }
                        openSubscriptionFromIntent()
                        finish()
                    }

                    override fun onAdDismissed() {
                        super.onAdDismissed()
                        AnalyticsLogger.logAdDismissed()
                    }
                }, true
            )
        } else {
            AppConfig().setShowOnboarding(false)
            MainApplication.readyLiveData.postValue(true)
            openSubscriptionFromIntent()
            finish()
        }
    }

    /**
     * Forwards the path and type extras and the intent data that createOpenFileIntent put in;
     * without a path it opens the plain subscription screen.
     */
    private fun openSubscriptionFromIntent() {
        AppConfig.getSettingsHolder(this).markShown()
        val path = intent.getStringExtra("KEY_PUT_PATH_OPEN_FILE_3RD")
        val type = intent.getStringExtra("type")
        val opendUri = intent.data
        if (path == null) {
            SubscriptionFirstOpenActivity.startActivity(this)
        } else {
            SubscriptionFirstOpenActivity.startActivityWithFile(
                this,
                path = path,
                type = type,
                uri = opendUri
            )
        }
    }

    /**
     * Logs the tap and, for pages 0 and 1, the next screen's view event, because the suppressed
     * onPageSelected won't log it. Page 2 has no next screen.
     */
    private fun logNextClick(page: Int) {
        when (page) {
            0 -> {
                AnalyticsLogger.logEvent("onb_1_scr_click_next")
                AnalyticsLogger.logEvent("onb_2_scr")
            }

            1 -> {
                AnalyticsLogger.logEvent("onb_2_scr_click_next")
                AnalyticsLogger.logEvent("onb_3_scr")
            }

            2 -> {
                AnalyticsLogger.logEvent("onb_3_scr_click_next")
            }
        }
    }

    /**
     * Used only for swipes, since Next-driven page changes are suppressed.
     */
    private fun logOnboardingPage(page: Int) {
        when (page) {
            0 -> AnalyticsLogger.logEvent("onb_1_scr")
            1 -> AnalyticsLogger.logEvent("onb_2_scr")
            2 -> AnalyticsLogger.logEvent("onb_3_scr")
        }
    }

    /**
     * Called only when not on the last page, so the new index stays in range.
     */
    private fun goToNextPage() {
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
    }

    private fun saveFailedNativeAd(index: Int) {
        saveNativeAd(index, null)
    }

    /**
     * update applies the merge atomically. An existing key is replaced and a null value marks a
     * failure. Because `+` builds a new map, the StateFlow emits unless the result equals the old
     * map.
     */
    private fun saveNativeAd(index: Int, nativeAd: NativeAd?) {
        MainApplication.instance!!.settings.nativeAdsFlow().update {
            it + mapOf(index to nativeAd)
        }
    }

    /**
     * The insertion order fixes which page is index 0, 1 and 2 for ads and analytics.
     */
    private fun setupOnboardingItems() {
        onboardingItems.addAll(
            listOf(
                OnboardingPage(
                    com.zenbenix.simplescan.scanpdf.R.drawable.img_tut_1,
                    getString(com.zenbenix.simplescan.scanpdf.R.string.text_title_onboard_1),
                    getString(com.zenbenix.simplescan.scanpdf.R.string.text_content_onboard_1),
                ),
                OnboardingPage(
                    com.zenbenix.simplescan.scanpdf.R.drawable.img_tut_2,
                    getString(com.zenbenix.simplescan.scanpdf.R.string.text_title_onboard_2),
                    getString(com.zenbenix.simplescan.scanpdf.R.string.text_content_onboard_2),
                ),
                OnboardingPage(
                    com.zenbenix.simplescan.scanpdf.R.drawable.img_tut_3,
                    getString(com.zenbenix.simplescan.scanpdf.R.string.text_title_onboard_3),
                    getString(com.zenbenix.simplescan.scanpdf.R.string.text_content_onboard_3),
                ),
            )
        )
    }

    /**
     * currentPage is updated before the suppression check so ad visibility follows every page
     * change; only the logging is skipped.
     */
    private fun createPageChangeCallback() {
        pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage.value = position

                if (pageChangeSuppressed) {
                    pageChangeSuppressed = false
                    return
                }

                logOnboardingPage(position)
            }
        }
    }

    /**
     * In each pair the first value is 0 until a loader reports, then 1, 2 or 3 for its page. The
     * second value is the ad, or null on failure. The private setters stop other classes from
     * replacing the flows.
     */
    companion object {
        var pageOneAds = MutableStateFlow<Pair<Int, LoadedNativeAd?>>(0 to null)
            private set
        var pageTwoAds = MutableStateFlow<Pair<Int, LoadedNativeAd?>>(0 to null)
            private set
        var pageThreeAds = MutableStateFlow<Pair<Int, LoadedNativeAd?>>(0 to null)
            private set

        fun createIntent(context: Context) =
            Intent(context, TutorialNewImageActivity::class.java)

        /**
         * CLEAR_TASK with NEW_TASK starts the onboarding in a fresh task and drops the existing
         * one. The file path, type and uri are read back by openSubscriptionFromIntent.
         */
        fun createOpenFileIntent(
            context: Context,
            path: String,
            type: String?,
            openUri: Uri?
        ): Intent {
            val intent = createIntent(context)
            intent.putExtra("KEY_PUT_PATH_OPEN_FILE_3RD", path)
            intent.putExtra("type", type)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = openUri
            return intent
        }
    }
}
