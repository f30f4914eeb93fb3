/*
 * Runs an onboarding screen that steps through tutorial pages, shows ads when the user hasn't
 * purchased, and then hands off to the main screen. setupContent wires everything once: it
 * registers this activity for purchase callbacks, loads either up to three native ads or a banner,
 * may preload an interstitial, and attaches the click handlers and a ViewPager whose page changes
 * swap a feature caption. Next and back presses move pageIndex, and the show*Page methods mirror
 * it by toggling image, title, description, dot and native ad slot visibility. Leaving goes
 * through goToMainOrShowAd, which shows the stored interstitial first when one has loaded, while a
 * successful purchase jumps straight to the main screen.
 */
package com.zenbenix.simplescan.scanpdf.activity.tutorial

import adcontrol.AdCallback
import adcontrol.AdController
import admob.AdmobManager
import adtypes.InterstitialAdWrapper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import base.BaseBindingActivity
import billing.BillingManager
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import config.AdUnitConfig
import databinding.ActivityTutorialBinding
import extensions.ViewUtils
import listener.PurchaseListener
import pager.TutorialPageTransformer
import pager.TutorialPagerAdapter
import prefs.AppPreferences
import utils.AdsPolicy
import utils.AdsRemoteConfig
import utils.AppNavigator
import utils.EventTracker

class TutorialActivity : BaseBindingActivity<ActivityTutorialBinding>(), PurchaseListener {


    /**
     * Step of the button-driven sequence, kept apart from the ViewPager position: 0, 1 and 2 match
     * the first, second and third page views, and 3 means the tutorial is being left.
     * onBackPressed reads it to pick the page to return to.
     */
    var pageIndex: Int = 0

    private var adLoader: AdLoader? = null
    /**
     * Index of the native slot the next delivered or failed ad belongs to: 0, 1 or 2 for
     * layoutAdNative, layoutAdNative1 and layoutAdNative2. It only advances while the loader still
     * reports loading.
     */
    private var adLoadCount = 0
    private val tag = "TutorialActivity"

    /**
     * Filled later by the interstitial load callback through setInterstitialAd. It stays null when
     * loading is disabled, the user has purchased, or loading hasn't finished, and
     * goToMainOrShowAd then navigates without an ad.
     */
    private var interstitialAd: InterstitialAdWrapper? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_tutorial
    }

    override fun onAdClosed() {

    }

    /**
     * Logs the payment and opens the main screen, finishing this activity so that back does not
     * return to the tutorial.
     */
    override fun onPaymentSuccess(sku: String?, purchaseToken: String?) {
        val event = AppEventsLogger.newLogger(this@TutorialActivity)
        event.logEvent("payment_success")
        MainV2Activity.start(this)
        finish()
    }

    override fun showErrorMessage(msg: String?) {
        Log.d(tag, "displayErrorMessage:$msg")
    }

    override fun setupContent() {
        // Registered before any button can start a purchase, so the purchase outcome reaches this
        // activity.
        BillingManager.getInstance().setPurchaseListener(this)
        // Native ads take priority over the banner when both remote flags are on. With neither
        // flag on, only the banner container is hidden and rlAds keeps its layout visibility. A
        // purchased user or disallowed ads hide both containers.
        if (!BillingManager.getInstance().isPurchased() && AdsPolicy.isAdsAllowed()) {
            if (AdsRemoteConfig.isNativeTutorialEnabled()) {
                loadAdsNative()
            } else if (!BillingManager.getInstance().isPurchased() && AdsRemoteConfig.isBannerTutorialEnabled()) {
                ViewUtils.show(binding.includeAdBanner)
                AdController.getInstance().loadBanner(this, AdUnitConfig.getInstance()!!.getBannerAdId())
            } else {
                ViewUtils.hide(binding.includeAdBanner)
            }
        } else {
            ViewUtils.hide(binding.rlAds)
            ViewUtils.hide(binding.includeAdBanner)
        }


            // Gated only by the remote flag and purchase state, not by AdsPolicy.isAdsAllowed. The
            // ad arrives asynchronously, so an early exit may find interstitialAd still null.
            if (AdsRemoteConfig.isInterstitialTutorialEnabled() && !BillingManager.getInstance().isPurchased()) {
                AdController.getInstance().loadInterstitial(this@TutorialActivity, "ca-app-pub-0000000000000000/0000000000", object: AdCallback(){
                    override fun onInterstitialLoaded(mInterstitialAd: InterstitialAdWrapper?) {
                        this@TutorialActivity.setInterstitialAd(mInterstitialAd)
                    }
                })
            }


        EventTracker.logEvent("onb_1_scr")
        // pageIndex starts at 0, so the first dot is selected at the start.
        binding.dotPage1.isSelected = true
        binding.btnNext.setOnClickListener {
            onNextClick(it)

        }
        binding.layoutTutorial.btnSettings.setOnClickListener {
            onSettingsClick(it)
        }

        binding.layoutTutorial.btnSkip.setOnClickListener {
            onSkipClick(it)
        }
        binding.layoutTutorial.btnPurchase.setOnClickListener {
            onPurchaseClick(it)
        }
        binding.layoutTutorial.viewPager.adapter = TutorialPagerAdapter(this)
        binding.layoutTutorial.viewPager.setPageTransformer(true, TutorialPageTransformer())
        // Keeps up to six pages on each side of the current one alive, so pages are not rebuilt
        // while swiping.
        binding.layoutTutorial.viewPager.offscreenPageLimit = 6

        // With autoRefresh set to true, the tabs are rebuilt whenever the adapter's data changes.
        binding.layoutTutorial.tabLayout.setupWithViewPager(binding.layoutTutorial.viewPager,true)
        binding.layoutTutorial.viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Positions 0 to 5 each set their own caption. Any other position leaves the previous
            // text in place.
            override fun onPageSelected(position: Int) {
                when(position){
                        0 ->{
                            binding.layoutTutorial.tvFeature.text = getString(R.string.feature_auto_enhance)
                        }
                    1->{
                        binding.layoutTutorial.tvFeature.text = getString(R.string.feature_easy_control)
                    }
                    2-> {
                        binding.layoutTutorial.tvFeature.text = getString(R.string.feature_share_fast)
                    }
                    3->{
                        binding.layoutTutorial.tvFeature.text = getString(R.string.feature_auto_detect)
                    }
                    4->{
                        binding.layoutTutorial.tvFeature.text = getString(R.string.feature_organize)
                    }
                    5->{
                        binding.layoutTutorial.tvFeature.text = getString(R.string.move_smart_alerts)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * Inflated without a parent, so the layout params come from the container it is later added
     * to. AdmobManager fills the views from nativeAd.
     */
    fun createNativeAdView(nativeAd: NativeAd): NativeAdView {
        val mInflater =  LayoutInflater.from(this)
        val adView = mInflater.inflate(R.layout.ad_unified, null) as NativeAdView
        AdmobManager.getInstance().populateNativeAdView(nativeAd, adView)
        return adView
    }

    /**
     * Assigned only when the native ad for the matching slot arrives.
     */
    private lateinit var nativeAdView: NativeAdView
    private lateinit var nativeAdView1: NativeAdView
    private lateinit var nativeAdView2: NativeAdView

    /**
     * Requests three native ads in a single loadAds call and routes each one to a slot by
     * adLoadCount. For example, the first ad arrives with count 0 and goes into layoutAdNative. If
     * the loader is still loading, the count becomes 1 and the second ad fills layoutAdNative1.
     */
    fun loadAdsNative() {
        ViewUtils.show(binding.rlAds)
            val videoOptions =
                VideoOptions.Builder().setStartMuted(true).build()
            val adOptions: NativeAdOptions =
                NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build()

            adLoader = AdLoader.Builder(this, AdUnitConfig.getInstance()!!.getNativeAdId())
                .forNativeAd { nativeAd: NativeAd ->
                    val adLoadCount_ = adLoadCount
                    when (adLoadCount_) {
                        0 -> {
                            nativeAdView = createNativeAdView(nativeAd)
                            // Clearing the slot first ensures it holds only the newest ad view.
                            binding.layoutAdNative.removeAllViews()
                            binding.layoutAdNative.addView(nativeAdView)
                        }

                        1 -> {
                            nativeAdView1 = createNativeAdView(nativeAd)
                            binding.layoutAdNative1.removeAllViews()
                            binding.layoutAdNative1.addView(nativeAdView1)
                        }

                        2 -> {
                            nativeAdView2 = createNativeAdView(nativeAd)
                            binding.layoutAdNative2.removeAllViews()
                            binding.layoutAdNative2.addView(nativeAdView2)
                        }

                    }
                    // The count only increases while requests are still pending. Once the final
                    // response has come in, the count no longer moves past the last slot index.
                    if (adLoader!!.isLoading) {
                        adLoadCount++
                    }

                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // A failure hides the slot for the current index, so an empty container
                        // takes no space. The index then advances by the same rule as for a
                        // success, so the next ad goes into the next slot.
                        when (adLoadCount) {
                            0 -> ViewUtils.hide(binding.layoutAdNative)
                            1 -> ViewUtils.hide(binding.layoutAdNative1)
                            2 -> ViewUtils.hide(binding.layoutAdNative2)
                        }
                        if (adLoader!!.isLoading) {
                            adLoadCount++
                        }


                    }
                })
                .withNativeAdOptions(adOptions)
                .build()
            // Requests up to three ads, one for each of the three slots.
            adLoader!!.loadAds(AdmobManager.getInstance().getAdRequest(), 3)
    }

    /**
     * With an interstitial ready, navigation waits for the ad flow's onNextAction. Without one, it
     * happens here. In both paths the main screen opens only when
     * MainApplication.isTutorialProcess is false or the user has purchased.
     */
    fun goToMainOrShowAd() {
        if (interstitialAd != null) {
            // Turns off the app-resume ad before the fullscreen interstitial, so returning from it
            // does not start another ad.
            AdmobManager.getInstance().setAppResumeEnabled(false)
            AdController.getInstance().showInterstitial(this@TutorialActivity,interstitialAd!!, object :AdCallback(){
                override fun onAdClicked() {
                    super.onAdClicked()
                    EventTracker.trackAdClick()
                }
                override fun onNextAction() {
                    super.onNextAction()
                        // Written before the branch, so on this path the tutorial is marked done
                        // even when this activity stays open.
                        AppPreferences().setShowTutorial(false)
                        val isTutorialProcess =MainApplication.isTutorialProcess
                    if(isTutorialProcess && !BillingManager.getInstance().isPurchased()){
                    }else{
                        MainV2Activity.start(this@TutorialActivity)
                        finish()
                    }

                }

                // Observers of tutorialDone learn of completion when the ad is displayed, not when
                // it closes. postValue delivers the value on the main thread later.
                override fun onAdImpression() {
                  super.onAdImpression()
                    val liveData = MainApplication.tutorialDone
                    liveData.postValue(true)
                }
            },true)

        } else {
            // No-ad path: here the preference and tutorialDone are updated only inside the branch
            // that navigates.
            val isTutorialProcess =MainApplication.isTutorialProcess
            if(isTutorialProcess && !BillingManager.getInstance().isPurchased()){
            }else{
                AppPreferences().setShowTutorial(false)
                val liveData = MainApplication.tutorialDone
                liveData.postValue(true)
                MainV2Activity.start(this@TutorialActivity)
                finish()
            }

        }
    }

    /**
     * Only page 1 and page 2 views are toggled, because page 1 is reached only from page 2. The ad
     * slots swap under the same three conditions that let loadAdsNative run.
     */
    fun showFirstPage(){
        EventTracker.logEvent("onb_1_scr")
        binding.imgPage1.visibility = View.VISIBLE
        binding.imgPage2.visibility = View.GONE
        binding.tvTitlePage1.visibility = View.VISIBLE
        binding.tvTitlePage2.visibility = View.GONE

        binding.tvDescPage1.visibility = View.VISIBLE
        binding.layoutDescPage1.visibility = View.VISIBLE
        binding.tvDescPage2.visibility = View.GONE
        binding.layoutDescPage2.visibility = View.GONE

        binding.dotPage1.isSelected = true
        binding.dotPage2.isSelected = false
        if(!BillingManager.getInstance().isPurchased() && AdsRemoteConfig.isNativeTutorialEnabled() && AdsPolicy.isAdsAllowed()) {

            ViewUtils.show(binding.layoutAdNative)
            ViewUtils.hide(binding.layoutAdNative1)
        }

    }

    fun showSecondPage(){
        EventTracker.logEvent("onb_2_scr")
        binding.imgPage1.visibility = View.GONE
        binding.imgPage2.visibility = View.VISIBLE
        binding.tvTitlePage1.visibility = View.GONE
        binding.tvTitlePage2.visibility = View.VISIBLE

        binding.tvDescPage1.visibility = View.GONE
        binding.layoutDescPage1.visibility = View.GONE
        binding.tvDescPage2.visibility = View.VISIBLE
        binding.layoutDescPage2.visibility = View.VISIBLE

        binding.dotPage1.isSelected = false
        binding.dotPage2.isSelected = true

        if(!BillingManager.getInstance().isPurchased() && AdsRemoteConfig.isNativeTutorialEnabled() && AdsPolicy.isAdsAllowed()) {

            ViewUtils.hide(binding.layoutAdNative)
            ViewUtils.show(binding.layoutAdNative1)
        }
    }
    /**
     * Separate from showSecondPage because coming back from page 3 must hide the page 3 views and
     * dot rather than the page 1 ones. Native slot 1 returns and slot 2 is hidden.
     */
    fun showSecondPageFromThird(){
        EventTracker.logEvent("onb_2_scr")
        binding.imgPage3.visibility = View.GONE
        binding.imgPage2.visibility = View.VISIBLE
        binding.tvTitlePage3.visibility = View.GONE
        binding.tvTitlePage2.visibility = View.VISIBLE

        binding.tvDescPage3.visibility = View.GONE
        binding.layoutDescPage3.visibility = View.GONE
        binding.tvDescPage2.visibility = View.VISIBLE
        binding.layoutDescPage2.visibility = View.VISIBLE

        binding.dotPage3.isSelected = false
        binding.dotPage2.isSelected = true
        if(!BillingManager.getInstance().isPurchased() && AdsRemoteConfig.isNativeTutorialEnabled() && AdsPolicy.isAdsAllowed()) {

            ViewUtils.show(binding.layoutAdNative1)
            ViewUtils.hide(binding.layoutAdNative2)
        }
    }
    /**
     * Page 2 views, dot and native slot 1 are hidden, and the page 3 views with slot 2 are shown.
     */
    fun showThirdPage(){
        EventTracker.logEvent("onb_3_scr")
        binding.imgPage2.visibility = View.GONE
        binding.imgPage3.visibility = View.VISIBLE
        binding.tvTitlePage2.visibility = View.GONE
        binding.tvTitlePage3.visibility = View.VISIBLE

        binding.tvDescPage2.visibility = View.GONE
        binding.layoutDescPage2.visibility = View.GONE
        binding.tvDescPage3.visibility = View.VISIBLE
        binding.layoutDescPage3.visibility = View.VISIBLE

        binding.dotPage2.isSelected = false
        binding.dotPage3.isSelected = true

        if(!BillingManager.getInstance().isPurchased() && AdsRemoteConfig.isNativeTutorialEnabled() && AdsPolicy.isAdsAllowed()) {

            ViewUtils.show(binding.layoutAdNative2)
            ViewUtils.hide(binding.layoutAdNative1)
        }

    }
    /**
     * Steps back one page and lowers pageIndex to match. At 0 the default back behaviour runs, and
     * at 3 the press is consumed with no change.
     */
    override fun onBackPressed() {
        when(pageIndex){
            1->{
                showFirstPage()
                pageIndex=0
            }
            2->{
                showSecondPageFromThird()
                pageIndex=1
            }
            3->{

            }
            else-> super.onBackPressed()
        }

    }

    private fun onNextClick(view: View) {
        // Advance at most to the last page; clicking again on it repeats the last step
        if(pageIndex<3){
            pageIndex++
        }
        // Each logged event names the page just left. For example, from index 0 the index becomes
        // 1, onb_1_scr_click_next is logged, and page 2 is shown.
        when (pageIndex) {
            1->{
                EventTracker.logEvent("onb_1_scr_click_next")
                showSecondPage()
            }

            2 -> {
                EventTracker.logEvent("onb_2_scr_click_next")
                showThirdPage()
            }
            3 -> {
                EventTracker.logEvent("onb_3_scr_click_next")
                goToMainOrShowAd()
            }
        }
    }

    private fun onSettingsClick(view: View) {
        AppNavigator.openSettings(this@TutorialActivity)
    }

    /**
     * Leaves through the same exit as the last Next press without changing pageIndex.
     */
    private fun onSkipClick(view: View) {
        goToMainOrShowAd()
    }

    /**
     * Logs add-to-cart to both analytics services, then starts the lifetime product purchase. The
     * outcome comes back through the listener registered in setupContent.
     */
    private fun onPurchaseClick(view: View) {
        AppEventsLogger.newLogger(this@TutorialActivity)
            .logEvent("add_to_cart")
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@TutorialActivity)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, null)
        BillingManager.getInstance().purchase(this@TutorialActivity, BaseBindingActivity.lifetimeProduct)
    }

    /**
     * Called from the interstitial load callback. A null argument leaves goToMainOrShowAd on its
     * no-ad path.
     */
    fun setInterstitialAd(interstitialAd: InterstitialAdWrapper?) {
        this.interstitialAd = interstitialAd
    }
}
