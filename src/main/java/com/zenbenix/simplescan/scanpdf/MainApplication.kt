package com.zenbenix.simplescan.scanpdf

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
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

class MainApplication : BaseApplication() {

    private val snapKitIds = mutableListOf<String>()

    override fun onCreate() {
        super.onCreate()
        AppPreferences.initialize(this)
        AdIdRepository.load()
        // Assigned early in onCreate so the initialisers called after this line can read it.
        // Reading this lateinit before the assignment throws UninitializedPropertyAccessException.
        liveDataFlag = this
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

    companion object {
        lateinit var liveDataFlag: MainApplication
        var readyLiveData = MutableLiveData<Boolean>()

        fun isAdsEnabled(): Boolean {
            // True only when status() equals 1. Any other value counts as disabled.
            return AdController.instance().status() == 1
        }
    }
}
