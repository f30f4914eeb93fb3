package com.zenbenix.simplescan.scanpdf

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import android.view.View
import androidx.lifecycle.MutableLiveData
import admodel.AdRequestInfo
import admodel.NativeAd
import admodel.NativeAdData
import admodel.NativeAdItem
import com.zenbenix.simplescan.scanpdf.activity.splash.SplashActivity
import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionActivity
import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionDiscountActivity
import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionFirstOpenActivity
import com.google.android.gms.ads.AdActivity
import com.google.firebase.analytics.FirebaseAnalytics
import f.AppSettings
import g.AdController
import i.BaseApplication
import j6.CrashReporter
import k.PremiumManager
import k1.Analytics
import l1.AnalyticsPlugin
import l1.FirebaseAnalyticsPlugin
import l1.InitCallback
import m.AdConfig
import m.AdConfigBuilder
import mt.LogRegistry
import o1.DebugLogTree
import og.SnapKitInitializer
import p.Telemetry
import t4.AnalyticsLogger
import t4.DebugFlags
import t4.MediationConfig
import t4.SdkInit
import v4.AppInitializer
import v4.AppPreferences
import w3.ActivityRegistry
import y2.AdsLoader
import y2.AppConfig
import z3.AdIdRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MainApplication : BaseApplication() {

    private val snapKitIds = mutableListOf<String>()

    override fun onCreate() {
        super.onCreate()
        AppPreferences.initialize(this)
        AdIdRepository.load()
        // Assigned early in onCreate so the initialisers called after this line can read it.
        // Reading this lateinit before the assignment throws UninitializedPropertyAccessException.
        liveDataFlag = this
        instance = this
        AppInitializer.initialize(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        CrashReporter.init(this)
        registerSnapKit()
        SdkInit.initialize(this)
        initMediation()
        initAds()
        AnalyticsLogger.start(this)
        AppSettings.instance().setFirstRun(true)
        initAnalytics()
        initLogging()
    }

    /** Runs this application's members over [base], the context of the application the app runs under. */
    private fun attachTo(base: Context) {
        attachBaseContext(base)
    }

    private fun registerSnapKit() {
        // The list is an instance field, so every call appends another copy of the same id.
        snapKitIds.add(getString(R.string.snapkit_id))
        SnapKitInitializer.initialize(this, snapKitIds)
    }

    private fun initAds() {
        val environment: String = if (AppConfig.appTest) "develop" else "production"
        // Relies on AdIdRepository.load() having already run in onCreate. The !! throws
        // NullPointerException if instance() returns null.
        val adUnitId = AdIdRepository.instance()!!.getAdId()

        // The builder is kept in the base application's field
        adConfigBuilder = AdConfigBuilder(
            this,
            0,
            environment
        )
        adConfigBuilder.setFlags(0)

        ActivityRegistry.register(AdActivity::class.java)
        ActivityRegistry.register(SplashActivity::class.java)
        ActivityRegistry.register(SubscriptionActivity::class.java)
        ActivityRegistry.register(SubscriptionFirstOpenActivity::class.java)
        ActivityRegistry.register(SubscriptionDiscountActivity::class.java)
        // Sealed only after all five activity classes above are registered.
        ActivityRegistry.seal()

        AppSettings.instance().setAdsEnabled(true)
        AppSettings.instance().setPremiumGate(true)
        AppSettings.instance().setShowSplash(true)
        AppSettings.instance().setTutorial(true)

        Telemetry.init("TOKEN_PLACEHOLDER_1")

        adConfigBuilder.setTestDeviceIds(getTestDeviceIds())

        adConfigBuilder.setAdUnitId(adUnitId)

        val adConfig = AdConfig("APP_TOKEN_PLACEHOLDER")
        adConfigBuilder.setConfig(adConfig)

        adConfigBuilder.networks.setPlacementId("TOKEN_PLACEHOLDER_2")
        adConfigBuilder.networks.setAppId("TOKEN_PLACEHOLDER_1")

        adConfigBuilder.setRetries(3)
        // Called last, so every setter above has been applied to the builder before init receives
        // it.
        AdController.instance().init(this, adConfigBuilder, false)
    }

    private fun initAnalytics() {
        // add returns the collector, so further plugins can be chained. InitCallback is added
        // after both plugins.
        val analytics = Analytics.instance().add(AnalyticsPlugin())

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        analytics.add(FirebaseAnalyticsPlugin(firebaseAnalytics)).add(InitCallback(this))
    }

    private fun initMediation() {
        val adConfig = MediationConfig.config()
        PremiumManager.instance().init(this, adConfig)
    }

    private fun initLogging() {
        LogRegistry.register(DebugLogTree())
    }

    fun isDebugBuild(): Boolean {
        return DebugFlags.isEnabled()
    }

    /**
     * Builds a new list on every call, holding exactly one id.
     */
    fun getTestDeviceIds(): List<String> {
        val list = mutableListOf<String>()
        list.add("962F43A09032C255E47DBCCCC6604401")
        return list
    }

    val settings: AdsLoader = AdsLoader()
    var consentLiveData = MutableLiveData<Boolean>()

    /** Native ads loaded ahead for the language and result screens. */
    val adManager: AdsHolder? = AdsHolder()

    /** The native ad requested for the image-processing screen. */
    val adHolder: AdRequestHolder? = AdRequestHolder()

    /** The rewarded ad loaded for saving a document. */
    val rewardAdHolder: RewardAdHolder? = RewardAdHolder()

    /** Loaded interstitials shared between the legacy screens. */
    val storageCommon: StorageCommon = StorageCommon()

    fun getAdsManager(): AdsHolder? = adManager

    private val timeToLoadHomeScreen = MutableLiveData<Boolean>()
    private val nativeAdHolder = SplashAdHolder()

    /** Signalled when the splash screen may go on to the home screen. */
    fun getTimeToLoadHomeScreen(): MutableLiveData<Boolean> = timeToLoadHomeScreen

    fun getNativeAdHolder(): SplashAdHolder = nativeAdHolder

    private val adsEnabled = MutableLiveData<Boolean>()

    /** Whether this user sees ads: set false for a premium user by the splash screen. */
    fun getAdsEnabled(): MutableLiveData<Boolean> = adsEnabled

    /** Whether the app-open ad may show on a return to the app: while ads are on. */
    fun shouldEnableAppResume(): Boolean = adsEnabled.value != false

    /** The native ad loaded on the splash screen for the next screen. */
    class SplashAdHolder {
        val splashNativeAd = MutableLiveData<NativeAdItem?>()
    }

    /** True when ads come from AdMob rather than another network. */
    fun useAdmob(): Boolean = AppConfig.useAdmob

    /** True when the test ad units are used. */
    fun isTestAd(): Boolean = AppConfig.appTest

    /** Native ads loaded ahead, observed by the screens that show them. */
    class AdsHolder {
        var nativeView: View? = null
        val nativeAdLiveData = MutableLiveData<NativeAd?>()
        val nativeResultAdLiveData = MutableLiveData<NativeAd?>()
        private val nativeAdLanguage = MutableStateFlow<NativeAd?>(null)

        /** The native ad loaded ahead for the first-open language screen; null while there is none. */
        fun getNativeAdLanguageFlow(): StateFlow<NativeAd?> = nativeAdLanguage
    }

    /** The request and result of the image-processing screen's native ad, and the home's interstitial. */
    class AdRequestHolder {
        var adRequestInfo: AdRequestInfo? = null
            private set
        val nativeAdLiveData = MutableLiveData<NativeAdData?>()
        var interstitialAd: adsmodel.InterstitialAd? = null

        fun setPendingRequest(request: AdRequestInfo?) {
            adRequestInfo = request
        }
    }

    /** The loaded rewarded ad, if any. */
    class RewardAdHolder {
        var rewardAd: Any? = null

        fun isAdReady(): Boolean = rewardAd != null
    }

    companion object {
        lateinit var liveDataFlag: MainApplication
        var readyLiveData = MutableLiveData<Boolean>()

        /** Product bought by the one-time purchase. */
        const val PRODUCT_ID = "docscan.vip.lifetime"

        /**
         * The running application: the one the system created, else (the app runs under
         * DocscanApplication) one made on first use over that application's context, whose members
         * need no onCreate.
         */
        @get:JvmName("instanceOrNull")
        var instance: MainApplication? = null
            get() {
                if (field == null) field = MainApplication().apply { attachTo(DocscanApplication.instance) }
                return field
            }
            private set

        fun getInstance(): MainApplication? = instance

        fun getInstance2(): MainApplication? = instance

        /** Signalled when the tutorial ends. */
        val tutorialDone = MutableLiveData<Boolean>()

        /** True while the first-run tutorial is shown. */
        var isTutorialProcess = false

        private val stateLiveData = MutableLiveData<Boolean>()
        private var openedFromFile = false

        fun getStateLiveData(): MutableLiveData<Boolean> = stateLiveData

        fun setOpenedFromFile(value: Boolean) {
            openedFromFile = value
        }

        fun isDebugBuild(): Boolean = DebugFlags.isEnabled()

        fun isTestMode(): Boolean = AppConfig.appTest

        /** The tutorial shows on the first run only. */
        fun isShowTutorial(): Boolean = !openedFromFile && tutorialDone.value != true

        fun isHighFloor(): Boolean = AppConfig.highFloor

        fun useAlternateBannerId(): Boolean = AppConfig.alternateBanner

        fun isAdsEnabled(): Boolean {
            // True only when status() equals 1. Any other value counts as disabled.
            return AdController.instance().status() == 1
        }
    }
}
