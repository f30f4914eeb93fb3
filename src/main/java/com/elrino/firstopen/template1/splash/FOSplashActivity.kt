package com.elrino.firstopen.template1.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAd
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdHolder
import com.ads.control.ads.wrapper.ApInterstitialAd
import com.elrino.firstopen.FirstOpenSDK
import com.elrino.firstopen.core.ads.InterstitialAdManager
import com.elrino.firstopen.core.config.SplashConfiguration
import com.elrino.firstopen.core.data.prefs.FOPrefsManager
import com.elrino.firstopen.template1.FOFirstOpenScreens
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.FOTemplateUiConfig
import com.elrino.firstopen.template1.SplashAdConfig
import com.elrino.firstopen.template1.language.FOLanguageActivity
import com.elrino.firstopen.template1.onboarding.FOOnboardingActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The first-open splash: shows the app's layout, fetches remote config (handleRemoteConfig, then
 * afterFetchRemote), loads the splash full-screen ads, lets the app run interceptorShowFullScreenAd,
 * shows the loaded ad (interstitial first, else full-screen native) and then follows the current
 * FODirection.
 */
abstract class FOSplashActivity : AppCompatActivity() {
    abstract fun getLayoutRes(): Int

    abstract fun updateUI(savedInstanceState: Bundle?)

    abstract fun getSplashFullScreenType(): SplashConfiguration.SplashAdFullScreenType

    abstract fun initSplashAdConfig(): SplashAdConfig

    abstract fun initTemplateAdConfig(): FOTemplateAdConfig

    abstract fun initTemplateUiConfig(): FOTemplateUiConfig

    /** Leaves the first-open flow; [data] carries what the first-open screens returned. */
    abstract fun nextScreen(activity: ComponentActivity, data: Intent)

    abstract fun handleRemoteConfig(remoteConfig: FirebaseRemoteConfig)

    /** Runs after the fetched remote config was handled. */
    open fun afterFetchRemote() {}

    /** Runs after the full-screen ads loaded and before one is shown. */
    open suspend fun interceptorShowFullScreenAd() {}

    /**
     * The first-open screens answer here: when they were gone through, the app's next screen
     * opens; when the user left them, the splash closes too.
     */
    private val firstOpenScreens = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) nextScreen(this, result.data ?: Intent()) else finish()
    }

    /** Opens the first-open screens not shown yet: the language list, then onboarding. */
    fun openFirstOpenScreens(uiConfig: FOTemplateUiConfig, adConfig: FOTemplateAdConfig) {
        FOFirstOpenScreens.uiConfig = uiConfig
        FOFirstOpenScreens.adConfig = adConfig
        val screen = if (FOPrefsManager.canShowLFO) FOLanguageActivity::class.java else FOOnboardingActivity::class.java
        firstOpenScreens.launch(Intent(this, screen))
    }

    /** Set once the splash flow reached showing the full-screen ad; kept across recreation. */
    private var fullScreenAdStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())
        updateUI(savedInstanceState)
        fullScreenAdStarted = savedInstanceState?.getBoolean(KEY_FULL_SCREEN_AD_STARTED) == true
        if (!fullScreenAdStarted) lifecycleScope.launch { runSplash() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_FULL_SCREEN_AD_STARTED, fullScreenAdStarted)
    }

    private suspend fun runSplash() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        runCatching { remoteConfig.fetchAndActivate().awaitCompletion() }
        handleRemoteConfig(remoteConfig)
        afterFetchRemote()
        val fullScreenAd = loadFullScreenAd(getSplashFullScreenType())
        interceptorShowFullScreenAd()
        fullScreenAdStarted = true
        showFullScreenAd(fullScreenAd) {
            FirstOpenSDK.foDirection.nextScreenFromSplash(this, initTemplateUiConfig(), initTemplateAdConfig())
        }
    }

    private sealed interface FullScreenAd {
        data class Inter(val ad: ApInterstitialAd) : FullScreenAd
        data class Native(
            val ad: InterstitialNativeAd,
            val activityClass: Class<out InterstitialNativeAdActivity>,
        ) : FullScreenAd
    }

    private suspend fun loadFullScreenAd(type: SplashConfiguration.SplashAdFullScreenType): FullScreenAd? =
        when (type) {
            is SplashConfiguration.SplashAdFullScreenType.BothInterstitialAndNativeFullScreen -> coroutineScope {
                val inter = async { InterstitialAdManager.loadInterstitialAd(this@FOSplashActivity, type.interSplashAdUnitId) }
                val native = async {
                    InterstitialNativeAdHolder.loadInterstitialNativeAd(
                        this@FOSplashActivity,
                        SPLASH_NATIVE_PRELOAD_KEY,
                        type.nativeFullScreenAdConfig,
                    )
                }
                inter.await()?.let { native.cancel(); FullScreenAd.Inter(it) }
                    ?: native.await()?.let {
                        FullScreenAd.Native(it, type.nativeFullScreenActivity ?: InterstitialNativeAdActivity::class.java)
                    }
            }
        }

    private fun showFullScreenAd(ad: FullScreenAd?, onNext: () -> Unit) {
        when (ad) {
            is FullScreenAd.Inter -> InterstitialAdManager.showInterstitialAd(this, ad.ad, onNextAction = onNext)
            is FullScreenAd.Native -> InterstitialNativeAdHolder.showInterstitialNativeAd(
                this,
                ad.ad,
                ad.activityClass,
                object : AperoAdCallback() {
                    override fun onNextAction() {
                        super.onNextAction()
                        onNext()
                    }
                },
            )

            null -> onNext()
        }
    }

    private suspend fun <T> Task<T>.awaitCompletion(): T? = suspendCancellableCoroutine { cont ->
        addOnCompleteListener { task ->
            if (cont.isActive) cont.resume(if (task.isSuccessful) task.result else null)
        }
    }

    companion object {
        /** Preload key of the splash full-screen native ad, also read by the onboarding pages. */
        const val SPLASH_NATIVE_PRELOAD_KEY = "interstitial_native_splash"

        private const val KEY_FULL_SCREEN_AD_STARTED = "fo_splash_full_screen_ad_started"
    }
}
