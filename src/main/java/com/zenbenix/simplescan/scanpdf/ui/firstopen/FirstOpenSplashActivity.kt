/*
 * Runs the first-launch splash on top of the SDK's splash activity. It reads the launching intent
 * once to decide what comes next (a notification tap, an app shortcut, a file opened from another
 * app, or the normal home flow), logs analytics for that choice, and passes it to MainActivity
 * when the SDK calls nextScreen. It supplies the ad and layout settings for the language and
 * onboarding template and drives a progress bar from the view model's percent flow. The
 * notification permission request starts in onCreate, and the full-screen ad interceptor waits for
 * its answer before starting notification work. onCreate installs a custom direction so that an
 * uninstall shortcut goes to the uninstall question screen, and onDestroy swaps it out.
 */
package com.zenbenix.simplescan.scanpdf.ui.firstopen

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAd
import com.ads.control.helper.adnative.NativeAdConfig
import com.elrino.core.ads.ext.AdInspection
import com.elrino.ads.utils.safeResume
import com.elrino.firstopen.FirstOpenSDK
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.config.SplashConfiguration
import com.elrino.firstopen.template1.FODirection
import com.elrino.firstopen.template1.FOLanguage
import com.elrino.firstopen.template1.FOOnboarding
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.FOTemplateUiConfig
import com.elrino.firstopen.template1.LanguageAdConfig
import com.elrino.firstopen.template1.LanguageUiConfig
import com.elrino.firstopen.template1.OnboardingAdConfig
import com.elrino.firstopen.template1.OnboardingUiConfig
import com.elrino.firstopen.template1.SplashAdConfig
import com.elrino.firstopen.template1.model.FOLanguageModel
import com.elrino.firstopen.template1.splash.FOSplashActivity
import com.core.remoteconfig.extension.remoteAds
import com.core.remoteconfig.extension.remoteLogic
import com.core.remoteconfig.extension.remoteUi
import com.core.remoteconfig.initializer.RemoteInitializer
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.notification.NotificationType
import com.zenbenix.simplescan.scanpdf.notification.factory.palmistry.PalmistryNotificationFactory
import com.zenbenix.simplescan.scanpdf.notification.model.ContentFullscreen
import com.zenbenix.simplescan.scanpdf.notification.model.FileTrigger
import com.zenbenix.simplescan.scanpdf.notification.showNotificationFullScreen
import com.zenbenix.simplescan.scanpdf.services.startTriggerService
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.ui.firstopen.ads.AdSplashConfig
import com.zenbenix.simplescan.scanpdf.ui.firstopen.ads.AdSplashUnitManager
import com.zenbenix.simplescan.scanpdf.ui.uninstall.question.UninstallQuestionActivity
import com.zenbenix.simplescan.scanpdf.utils.InAppUpdate
import com.zenbenix.simplescan.scanpdf.utils.LauncherNextAction
import com.zenbenix.simplescan.scanpdf.utils.OpenWithAction
import com.zenbenix.simplescan.scanpdf.utils.appshortcuts.AppShortcutProvider
import com.zenbenix.simplescan.scanpdf.utils.file.ReaderUtils
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mobile.core.analytics.Analytics
import com.mobile.core.permission.shouldShowRequestNotificationPermission
import com.mobile.core.permission.manager.impl.SinglePermissionManager
import com.mobile.core.permission.queue.PermissionNextAction
import com.mobile.core.permission.queue.PermissionQueue
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel

class FirstOpenSplashActivity : FOSplashActivity() {
    /**
     * Koin-injected view model that supplies the language list, the camera-guide flag, the percent
     * flow and project creation from image URIs.
     */
    private val viewModel by viewModel<FOSplashViewModel>()
    /**
     * These view lookups are lazy, so they only resolve when first used, from updatePercentView
     * after the layout is set. The !! throws if activity_fo_splash lacks the id.
     */
    private val layoutProgressBar: ConstraintLayout by lazy { findViewById(R.id.layoutProgressBar)!! }
    private val progressBarPercent: ProgressBar by lazy { findViewById(R.id.progressBarPercent)!! }
    private val tvPercent: TextView by lazy { findViewById(R.id.tvPercent)!! }
    private val barrierPercent: TextView by lazy { findViewById(R.id.barrierPercent)!! }


    /**
     * Lazy, so the intent is parsed and eventTracking runs only on first access, from nextScreen
     * or the custom direction. The analytics events therefore fire once per activity instance.
     */
    private val launcherNextAction: LauncherNextAction by lazy {
        getLauncherNextActionFromIntent()
    }

    /**
     * A notification launch logs an event for its type and then "splash_session". Any other launch
     * logs only "splash_view". An image reminder also starts building a project from that image,
     * so this method has a side effect beyond tracking.
     */
    private fun eventTracking(action: LauncherNextAction) {
        if (action is LauncherNextAction.NotificationLauncher) {
            val notificationType = action.notification
            when (notificationType) {
                is NotificationType.FullScreenNotification -> {
                    Analytics.track("splash_noti_lock_screen_view")
                    // The enhance click is counted only when the full-screen notification was
                    // opened from the status bar and carries Enhance content.
                    if (action.notificationFrom == LauncherNextAction.NotificationLauncher.NotificationFrom.STATUS_BAR && action.content is ContentFullscreen.Enhance) {
                        Analytics.track("noti_lock_enhance_click")
                    }
                }

                is NotificationType.PalmistryNotification -> Analytics.track("noti_palmistry_click")

                is NotificationType.ForeverNotification -> {
                    Analytics.track("noti_not_close_click")
                    Analytics.track("splash_not_close_view")
                }

                is NotificationType.ReminderNotificationByData -> {
                    // Only PDF and image triggers log anything here. Other trigger types fall
                    // through silently.
                    when (val typeFile = notificationType.data) {
                        is FileTrigger.Pdf -> Analytics.track("noti_file_pdf_click")

                        is FileTrigger.Image -> {
                            // A screenshot and a new photo log different events, but both lead to
                            // the same project creation below.
                            if (typeFile.isScreenShort) Analytics.track("noti_screenshot_click")
                            else Analytics.track("noti_new_photo_click")

                            // The view model receives a single-item list with the tapped image's
                            // URI.
                            viewModel.createProjectFromUri(listOf(notificationType.data.uri))
                        }

                        else -> {}
                    }
                }

                else -> {}
            }

            Analytics.track("splash_session")
        } else {
            Analytics.track("splash_view")
        }
    }

    /**
     * Shortcut extras are checked before intent data. If a shortcut value is recognised, any file
     * data in the same intent is ignored.
     */
    private fun getLauncherActionByIntentActionView(): LauncherNextAction {
        val launcherActionByAppShortCuts =
            if (intent.hasExtra("KEY_ARG_APP_SHORTCUT")) {
                // orEmpty turns a null extra into an unmatched value, which yields null. The
                // intent is then handled as a file view below.
                when (intent.getStringExtra("KEY_ARG_APP_SHORTCUT").orEmpty()) {
                    "ARG_UNINSTALL" -> {
                        Analytics.track("uninstall_click")
                        LauncherNextAction.AppShortcuts(LauncherNextAction.AppShortcuts.AppShortcutType.UNINSTALL)
                    }

                    "ARG_SCAN_DOCUMENT" -> {
                        Analytics.track("scan_document_click")
                        LauncherNextAction.AppShortcuts(LauncherNextAction.AppShortcuts.AppShortcutType.SCAN_DOCUMENT)
                    }

                    "ARG_ENHANCE_PHOTO" -> {
                        Analytics.track("enhance_photo_click")
                        LauncherNextAction.AppShortcuts(LauncherNextAction.AppShortcuts.AppShortcutType.ENHANCE_PHOTO)
                    }

                    else -> null
                }
            } else {
                null
            }

        // Only recognised shortcuts log "more_action_splash_view" and return early.
        if (launcherActionByAppShortCuts != null) {
            Analytics.track("more_action_splash_view")
            return launcherActionByAppShortCuts
        }

        // With no data URI, file stays null, and so does currentPath in both results below.
        val file = intent.data?.let { ReaderUtils.readFileFromUri(this, it) }
        // The presence of the extra picks this branch. Its boolean value only becomes
        // isFinishSplash. For example, the extra set to false still yields SetAppAsDefault with
        // isFinishSplash = false.
        return if (intent.hasExtra("ARG_SET_APP_DEFAULT")) {
            LauncherNextAction.SetAppAsDefault(
                currentPath = file?.path,
                currentUri = intent.data,
                fileType = intent.type,
                isFinishSplash = intent.getBooleanExtra("ARG_SET_APP_DEFAULT", false),
            )
        } else {

            Analytics.track("splash_other_app_view")
            // Every other ACTION_VIEW intent is treated as a request from another app to read the
            // file.
            LauncherNextAction.AnotherApp(OpenWithAction.Read, currentPath = file?.path, currentUri = intent.data)
        }
    }

    /**
     * The sources are checked in order: a parcelled notification action, then ACTION_VIEW, then
     * the default in-app action marked as coming from SPLASH.
     */
    private fun getLauncherNextActionFromIntent(): LauncherNextAction {
        val defaultLauncherNextAction = LauncherNextAction.InAppScreen(LauncherNextAction.InAppScreen.FromScreen.SPLASH)

        val action: LauncherNextAction = when {
            intent.hasExtra("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION") && intent.extras != null -> {
                // A missing parcel, or one that fails to read, falls back to the default in-app
                // action instead of failing.
                intent.getParcelableExtra<LauncherNextAction>("ARG_LAUNCHER_NEXT_ACTION_NOTIFICATION") ?: defaultLauncherNextAction
            }

            intent.action == Intent.ACTION_VIEW -> {
                getLauncherActionByIntentActionView()
            }

            else -> {
                defaultLauncherNextAction
            }
        }
        eventTracking(action)
        return action
    }

    private fun getLayoutLFO(): Int = R.layout.activity_language_template
    private fun getLayoutItemLFO(): Int = R.layout.item_language_template

    /**
     * Each onboarding page uses its ad-bearing layout only while its remote flag is on.
     */
    private fun getLayoutOB1(): Int = if (remoteAds.foNativeOnboarding1) R.layout.fragment_onboarding_with_ads_1 else R.layout.fragment_onboarding_1
    private fun getLayoutOB2(): Int = if (remoteAds.foNativeOnboarding2) R.layout.fragment_onboarding_with_ads_2 else R.layout.fragment_onboarding_2
    private fun getLayoutOB3(): Int = if (remoteAds.foNativeOnboarding3) R.layout.fragment_onboarding_with_ads_3 else R.layout.fragment_onboarding_3

    private fun getListLanguageModel(): List<FOLanguageModel> {
        return viewModel.getListLanguageByLocaleDefault()
    }

    /**
     * Turns app-open resume ads back on, since updateUI turned them off for the splash. A plain
     * in-app launch by a user who has not finished the camera guide opens MainActivity with no
     * action extra. Every other case forwards the action. finish removes the splash from the back
     * stack.
     */
    private fun openNextScreen(launcherNextAction: LauncherNextAction) {
        AppOpenManager.getInstance().enableAppResume()
        if (!viewModel.isDoneShowCameraGuide() && launcherNextAction is LauncherNextAction.InAppScreen) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java).putExtra("ARG_LAUNCHER_NEXT_ACTION", launcherNextAction))
        }

        finish()
    }

    /**
     * Built when the activity object is created, before onCreate, so it is ready when the deferred
     * request runs.
     */
    val notificationPermissionManager =
        SinglePermissionManager(this, Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Suspends until there is an answer. It returns true when no request is needed or the
     * permission is already granted. It returns the grant result after the queued request when
     * remote config allows asking on the splash. In the remaining case it returns false, which
     * skips the notification setup in interceptorShowFullScreenAd.
     */
    private suspend fun requestNotificationPermissionsIfNeed(): Boolean =
        suspendCancellableCoroutine { cc ->
            if (!shouldShowRequestNotificationPermission(this)) {
                cc.safeResume(true)
            } else if (notificationPermissionManager.isPermissionGranted()) {
                cc.safeResume(true)
            } else {
                if (remoteUi.screenShowRequestNotification.isInSplash) {
                    PermissionQueue().enqueue(notificationPermissionManager, PermissionNextAction.NextAtAll)
                        .executePermissions {
                            if (notificationPermissionManager.isPermissionGranted()) {
                                Analytics.track("noti_alow_success")
                            } else {
                                Analytics.track("splash_noti_no_alow")
                            }
                            cc.safeResume(notificationPermissionManager.isPermissionGranted())
                        }
                } else {
                    cc.safeResume(false)

                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting the deferred here lets the permission request run while the splash loads, not
        // only when the interceptor first awaits it.
        requestNotificationDeferred.start()
        // The custom direction is an inner class that holds this activity, which is why onDestroy
        // replaces it.
        FirstOpenSDK.updateFODirection(CustomizeDirectionFirstOpen())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the SDK a direction that does not hold this activity once it is gone.
        FirstOpenSDK.updateFODirection(object : FODirection() {})
    }


    /**
     * The coroutine lives in lifecycleScope, so it is cancelled with the activity. Being lazy, it
     * is created once and shared by onCreate and the interceptor.
     */
    private val requestNotificationDeferred: Deferred<Boolean> by lazy {
        lifecycleScope.async {
            requestNotificationPermissionsIfNeed()
        }
    }

    /**
     * App shortcuts are created on every run. The trigger service, the full-screen notification
     * and the palmistry push start only when the permission answer is true. This method does not
     * return until that answer is known.
     */
    override suspend fun interceptorShowFullScreenAd() {
        AppShortcutProvider.createAppShortcuts(this)
        if (requestNotificationDeferred.await()) {
            // Start trigger service
            startTriggerService(this)
            //show notification full screen
            showNotificationFullScreen()
            // create push noti palmistry
            PalmistryNotificationFactory.pushNotification(this)
        }
    }

    override fun getSplashFullScreenType(): SplashConfiguration.SplashAdFullScreenType {
        // Both an interstitial and a full-screen native ad are configured. The native one may show
        // and reload, using the full-screen onboarding native layout. The third argument is left
        // null.
        return SplashConfiguration.SplashAdFullScreenType.BothInterstitialAndNativeFullScreen(
            interSplashAdUnitId = AdSplashUnitManager.INTER_SPLASH,
            nativeFullScreenAdConfig = NativeAdConfig(
                "ca-app-pub-0000000000000000/0000000000",
                canShowAds = true,
                canReloadAds = true,
                layoutId = R.layout.layout_native_onboarding_full_screen
            ),
            null,
        )
    }

    override fun initSplashAdConfig(): SplashAdConfig {
        // Pairs the native unit with the shared interstitial splash id from AdSplashUnitManager.
        return SplashAdConfig(
            AdUnitId.AdUnitIdDouble("", "ca-app-pub-0000000000000000/1111111111"),
            AdSplashUnitManager.INTER_SPLASH
        )
    }

    override fun initTemplateAdConfig(): FOTemplateAdConfig {
        // Three native slots for the language screen, then three inline and two full-screen native
        // slots for onboarding, in page order.
        val languageAdConfig = LanguageAdConfig(
            FOLanguage.Native.NativeLanguage1(AdSplashConfig.LFO1),
            FOLanguage.Native.NativeLanguage2(AdSplashConfig.LFO2),
            FOLanguage.Native.NativeLanguage3(AdSplashConfig.LFO3)
        )
        val onboardingAdConfig = OnboardingAdConfig(
            FOOnboarding.Native.Onboarding1(AdSplashConfig.OBD1),
            FOOnboarding.Native.Onboarding2(AdSplashConfig.OBD2),
            FOOnboarding.Native.Onboarding3(AdSplashConfig.OBD3),
            FOOnboarding.Native.OnboardingFullScreen1(AdSplashConfig.NFS1),
            FOOnboarding.Native.OnboardingFullScreen2(AdSplashConfig.NFS2)
        )
        return FOTemplateAdConfig(languageAdConfig, onboardingAdConfig)
    }

    override fun initTemplateUiConfig(): FOTemplateUiConfig {
        // The language list comes from the view model's locale-based default. The last two
        // arguments are left null.
        val languageUiConfig = LanguageUiConfig(
            R.layout.activity_language_template,
            R.layout.item_language_template,
            getListLanguageModel(),
            null,
            null
        )
        // The onboarding layouts follow the same remote flags as getLayoutOB1..3. Both full-screen
        // pages share one layout.
        val onboardingUiConfig = OnboardingUiConfig(
            R.layout.activity_onboarding,
            true,
            FOOnboarding.Ui.Content.Onboarding1(
                if (remoteAds.foNativeOnboarding1) R.layout.fragment_onboarding_with_ads_1 else R.layout.fragment_onboarding_1
            ),
            FOOnboarding.Ui.Content.Onboarding2(
                if (remoteAds.foNativeOnboarding2) R.layout.fragment_onboarding_with_ads_2 else R.layout.fragment_onboarding_2
            ),
            FOOnboarding.Ui.Content.Onboarding3(
                if (remoteAds.foNativeOnboarding3) R.layout.fragment_onboarding_with_ads_3 else R.layout.fragment_onboarding_3
            ),
            FOOnboarding.Ui.FullScreen.OnboardingFullScreen1(R.layout.fragment_onboarding_full_screen),
            FOOnboarding.Ui.FullScreen.OnboardingFullScreen2(R.layout.fragment_onboarding_full_screen)
        )
        return FOTemplateUiConfig(languageUiConfig, onboardingUiConfig)
    }

    override fun nextScreen(activity: ComponentActivity, data: Intent) {
        // An ARG_NAVIGATE extra in the returned data takes priority over the launch action. The !!
        // throws if that extra is not a readable AppShortcuts parcel.
        if (data.hasExtra("ARG_NAVIGATE")) {
            openNextScreen(data.getParcelableExtra<LauncherNextAction.AppShortcuts>("ARG_NAVIGATE")!!)
        } else {
            openNextScreen(launcherNextAction)
        }
    }

    override fun getLayoutRes() = R.layout.activity_fo_splash
    override fun updateUI(savedInstanceState: Bundle?) {
        updatePercentView()
        // App-open ads on resume stay off while the splash runs, until openNextScreen turns them
        // back on.
        AppOpenManager.getInstance().disableAppResume()
        setUpSpamId()
    }

    // Tapping the logo or the app name five times enables tester tools
    private fun setUpSpamId() {
        // The counter is local to this call and captured by the listener. Resetting it at five
        // means every fifth tap triggers again.
        var logoClickCount = 0
        findViewById<ImageView>(R.id.ivLogo)!!.setOnClickListener {
            logoClickCount++
            if (logoClickCount >= 5) {
                logoClickCount = 0
                Toast.makeText(this@FirstOpenSplashActivity, "Enable message for tester", Toast.LENGTH_SHORT).show()
                // The tester flag is forced on here, but the ad SDK's message setting still
                // follows the remote logic value, as it does in afterFetchRemote.
                AdInspection.setEnableMessageForTester(true)
                AperoAd.getInstance().setShowMessageTester(remoteLogic.getEnableSpamID())
            }
        }

        var appNameClickCount = 0
        findViewById<TextView>(R.id.tvAppName)!!.setOnClickListener {
            appNameClickCount++
            if (appNameClickCount >= 5) {
                appNameClickCount = 0
                // The ad inspector's error callback is ignored.
                MobileAds.openAdInspector(this@FirstOpenSplashActivity) { adError -> }
            }
        }
    }

    private fun updatePercentView() {
        // Starts the view model's percent counting with false and an empty completion callback.
        // The UI follows progress only through the flow below.
        viewModel.countPercent(false) {}
        // One ConstraintSet is cloned from the layout once and reused for every emitted value.
        val set = ConstraintSet()
        set.clone(layoutProgressBar)

        // flowWithLifecycle pauses collection while the activity is not started, so views are not
        // updated in the background.
        viewModel.stateProcessPercent.flowWithLifecycle(
            lifecycle
        ).onEach {
            tvPercent.text = "${it}%"
            progressBarPercent.progress = it
            // The percent is mapped to a 0..1 bias. For example, 40 gives 0.4 and places the
            // barrier 40% of the way across.
            set.setHorizontalBias(barrierPercent.id, it.toFloat() / 100)
            set.applyTo(layoutProgressBar)
        }.launchIn(lifecycleScope)
    }

    inner class CustomizeDirectionFirstOpen : FODirection() {

        /**
         * Only an uninstall shortcut that arrived through an ACTION_VIEW intent goes to the
         * uninstall question screen, which receives the template configs. Everything else keeps
         * the SDK's default route.
         */
        override fun nextScreenFromSplash(
            activity: ComponentActivity,
            uiConfig: FOTemplateUiConfig,
            adConfig: FOTemplateAdConfig
        ) {
            if (launcherNextAction is LauncherNextAction.AppShortcuts) {
                // The explicit cast is needed because a delegated property cannot be smart-cast.
                if ((launcherNextAction as LauncherNextAction.AppShortcuts).type == LauncherNextAction.AppShortcuts.AppShortcutType.UNINSTALL && activity.intent.action == Intent.ACTION_VIEW) {
                    UninstallQuestionActivity.start(
                        this@FirstOpenSplashActivity,
                        uiConfig,
                        adConfig
                    )
                } else {
                    super.nextScreenFromSplash(activity, uiConfig, adConfig)
                }
            } else {
                super.nextScreenFromSplash(activity, uiConfig, adConfig)
            }
        }
    }

    override fun afterFetchRemote() {
        super.afterFetchRemote()
        // Re-applies the tester message setting once remote logic values have been fetched, then
        // sets up in-app updates.
        AperoAd.getInstance().setShowMessageTester(remoteLogic.getEnableSpamID())
        InAppUpdate.setupAppUpdate()
    }

    override fun handleRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        RemoteInitializer.syncWithRemoteConfig(remoteConfig)
    }

}
