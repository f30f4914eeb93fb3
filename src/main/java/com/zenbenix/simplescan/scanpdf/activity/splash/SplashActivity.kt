/*
 * Runs the launch screen: it decides whether a full-screen ad is shown first, then opens the
 * language picker, the main screen or a shared file. initView records daily and weekly open
 * counts, copies any shared file to a readable path and sets ad enablement from premium status.
 * onResume starts the Firebase Remote Config fetch. When the fetch completes,
 * onRemoteConfigFetched stores the flags and waits for billing, and loadAdWithStrategy then picks
 * a load mode and sets adMode. Ad callbacks and the elapsed-time timer all end in openNextScreen,
 * and the shared flags configFetched, readyToProceed, timedOut, stopped and destroyed decide which
 * caller may move on.
 */
package com.zenbenix.simplescan.scanpdf.activity.splash

import adcallback.OpenAdCallback
import adcore.AdsManager
import admodel.InterstitialError
import admodel.InterstitialReason
import admodel.NativeAdItem
import ads.InterstitialCallback
import ads.InterstitialManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import base.BaseActivity
import billing.PurchaseManager
import com.ads.control.admob.AppOpenManager
import com.zenbenix.simplescan.scanpdf.MainApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.language.LanguageFirstOpenActivity
import com.zenbenix.simplescan.scanpdf.activity.main.MainV2Activity
import com.zenbenix.simplescan.scanpdf.model.OpenApp
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import common.AppConstants
import databinding.ActivitySplashBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import messaging.MessagePrefs
import prefs.AppPrefs
import prefs.LanguagePrefs
import update.UpdateHelper
import util.AnalyticsTracker
import util.AppConfig
import util.NewsHelper
import util.PathUtil
import util.UiHelper

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    /**
     * Launch counter read from AppPrefs and incremented in initView, so it counts this launch too.
     * A value of 1 is the first launch: that routes to the language screen and allows the native
     * ad preload.
     */
    private var openCount = 0
    /**
     * Intent last handled by handleIntent; openMainWithFile reads its MIME type when opening a
     * file on a later launch.
     */
    var launchIntent: Intent? = null
    /**
     * Data URI of the handled intent. A non-null value means another app asked this one to open
     * content.
     */
    var dataUri: Uri? = null
    private var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Timeout timer from startElapsedTimer. openNextScreen, openMainActivity and the ad-ready
     * callbacks cancel it so its task cannot also navigate.
     */
    private var timer: Timer? = null
    /**
     * Milliseconds counted by the timer task, 500 per tick, compared against timout.
     */
    private var elapsedTime = 0
    /**
     * Epoch seconds when the splash ad finished loading; minus TimeNow, it gives the logged load
     * time.
     */
    private var endTime: Long = 0
    /**
     * Epoch seconds when the remote config fetch ended; minus TimeNow, it gives the logged fetch
     * time.
     */
    private var fetchTime: Long = 0

    // 1 shows the app open ad; 0 and 2 show an interstitial
    private var adMode = 0
    /**
     * Set once the remote config fetch has ended, successfully or not. Navigation and ad display
     * from the ad callbacks wait for this together with readyToProceed.
     */
    private var configFetched = false
    /**
     * Set by the timer task when elapsedTime reaches timout; tryShowSplashAd then returns, so a
     * late ad does not appear after the screen has moved on.
     */
    private var timedOut = false
    override fun getLayoutId(): Int
        = R.layout.activity_splash
    private val TAG = "SplashActivity"
    /**
     * Local path of the file to open, either resolved from dataUri or a copy made by
     * copyUriToStorage. When non-null, openNextScreen takes the file route and the app open close
     * handler waits 100 ms.
     */
    private var filePath: String? = null
    /**
     * Set by ad callbacks once loading has finished, failed or no longer blocks moving on.
     */
    private var readyToProceed = false
    /**
     * Keeps fetchRemoteConfig to one fetch per activity instance, although onResume may call it
     * again before configFetched is set.
     */
    private var fetchStarted = false
    private var proceedRequested = false
    /**
     * Mirrors onStart and onStop; ad callbacks return early while it is true, so they do not
     * navigate from the background.
     */
    private var stopped = false
    /**
     * Starts true, so onResume returns before the resume-ad branch until onPause has set it false.
     */
    private var paused = true
    /**
     * Set by onDestroy and by each onNextAction handler just before it navigates. A second
     * onNextAction then returns early instead of opening the next screen twice.
     */
    var destroyed = false
    /**
     * Day-of-month formatter used by the weekly open-frequency window in initView; the 14th
     * formats as "14" and is then parsed to 14.
     */
    private val sdf = SimpleDateFormat("dd")

    /**
     * Publishes the outcome of the splash native ad load into the application's native ad holder,
     * so code outside this activity can read splashNativeAd.
     */
    class NativeAdCallback : InterstitialCallback() {
        override fun onNativeAdLoaded(ad: NativeAdItem) {
            super.onNativeAdLoaded(ad)

            val mainApplication = MainApplication.getInstance()
            mainApplication?.getNativeAdHolder()?.splashNativeAd?.postValue(ad)
        }

        override fun onAdFailedToLoad(reason: InterstitialError) {
            super.onAdFailedToLoad(reason)

            val mainApplication = MainApplication.getInstance()
            // Failure posts null, so observers of the holder receive an explicit no-ad value.
            mainApplication?.getNativeAdHolder()?.splashNativeAd?.postValue(null)
        }
    }

    /**
     * Callback for the plain splash interstitial, used by loadAdAndProceed and by onResume when
     * adMode is 2. onNextAction navigates only once config is fetched, and onAdSplashReady stops
     * the timeout and hands off to tryShowSplashAd.
     */
    private val interCallback: InterstitialCallback =
        object : InterstitialCallback() {
            override fun onNextAction() {
                super.onNextAction()
                readyToProceed = true
                if (configFetched) {
                    openNextScreen()
                }
            }

            override fun onAdFailedToLoad(p0: InterstitialError) {
                super.onAdFailedToLoad(p0)
                // Load time in whole seconds since construction: if TimeNow is 1000 and the
                // failure arrives at 1003, the value logged is 3.
                endTime = System.currentTimeMillis() / 1000
                AnalyticsTracker.logInterSplashLoadTime(endTime!! - TimeNow)
                readyToProceed = true
                val mainApplication = MainApplication.getInstance()
                // This handler does not navigate. It tells the app the home screen may load and
                // re-enables app resume ads, which initView disabled. The still-running timer
                // moves on once it times out.
                mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
                AppOpenManager.getInstance().enableAppResume()
            }

            override fun onAdSplashReady() {
                super.onAdSplashReady()
                // Cancelling first keeps the timeout task from calling openNextScreen while the
                // ready ad is being shown.
                timer!!.cancel()
                endTime = System.currentTimeMillis() / 1000
                AnalyticsTracker.logInterSplashLoadTime(endTime!! - TimeNow)
                readyToProceed = true
                if (readyToProceed && configFetched) {
                    tryShowSplashAd()
                }
            }
        }

    /**
     * Epoch seconds when this activity object was created; it is the baseline for every logged
     * load and fetch time.
     */
    private val TimeNow = System.currentTimeMillis() / 1000
    /**
     * Timeout in milliseconds, checked by the timer task and refreshed from remote config. The
     * first tick runs at once and adds 500, so a value of 5000 is reached on the tenth tick, about
     * 4.5 s after the timer starts.
     */
    private var timout = AppConfig.getTimeoutAdSplash()
    private var inter_splash_ID = ""

    private val callbackAppOpen =
        object : InterstitialCallback() {
            override fun onAdClosed() {
                super.onAdClosed()
                val mainApplication = MainApplication.getInstance()
                mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
                val mainApplication1 = MainApplication.getInstance()
                if (mainApplication1 != null && mainApplication1.shouldEnableAppResume()) {
                    AppOpenManager.getInstance().enableAppResume()
                } else {
                    AppOpenManager.getInstance().disableAppResume()
                }
            }

            override fun onNextAction() {
                super.onNextAction()
                if (destroyed) return
                if (stopped) return
                destroyed = true
                openNextScreen()
            }

            override fun onAdFailedToShow(reason: InterstitialError) {
                val mainApplication = MainApplication.getInstance()
                mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
                super.onAdFailedToShow(reason)
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AnalyticsTracker.logAdClicked()
            }
        }

    /**
     * Runs the launch bookkeeping before any ad or config work: example file copy, day reset, open
     * count, ad enablement, intent handling, analytics, weekly frequency and status bar.
     */
    override fun initView() {
        copyExampleFile()
        // App resume ads are turned off while the splash runs. They are turned back on from the
        // fetch, close and failure handlers, depending on shouldEnableAppResume.
        AppOpenManager.getInstance().disableAppResume()
        // reset number open app
        if (LanguagePrefs.getInstance().getLastOpenDate() !=
            formatDate(System.currentTimeMillis())
        ) {
            // A stored last-open value that differs from the current formatted one means a new day
            // has started, so the per-day open count restarts at zero.
            LanguagePrefs.getInstance().setLastOpenDate(formatDate(System.currentTimeMillis()))
            LanguagePrefs.getInstance().setOpenCountToday(0)
        }

        // --- Inter ---

        val mainApplication = MainApplication.getInstance()
        if (mainApplication!!.isTestAd()) {
            inter_splash_ID = ""
        } else {
            inter_splash_ID = ""
        }
        // The stored count plus one is this launch's number, e.g. stored 3 gives openCount 4.
        openCount = AppPrefs.getInstance(this@SplashActivity).getOpenCount()

        if (openCount == 0) {
            // Only on the very first launch, while the stored count is still 0, is the saved
            // message value cleared.
            MessagePrefs.save("")
        }
        openCount++

        if (openCount != 1) {
            // A count of 1 is not written here; only later launches persist their incremented
            // count.
            AppPrefs.getInstance(this@SplashActivity).setOpenCount(openCount)
        }

        // Premium users have ads switched off both in the app-level LiveData-style holder and in
        // AdsManager; everyone else has them switched on. This runs on each launch, so a lapsed
        // purchase turns ads back on.
        if (AppPrefs.getInstance(this@SplashActivity).isPremiumUser()) {
            val mainApplication1 = MainApplication.getInstance()
            mainApplication1?.getAdsEnabled()?.postValue(false)
            AdsManager.getInstance().setAdsEnabled(false)
        } else {
            val mainApplication1 = MainApplication.getInstance()
            mainApplication1?.getAdsEnabled()?.postValue(true)
            AdsManager.getInstance().setAdsEnabled(true)
        }

        // Handling the intent here sets filePath before the ad strategy and openNextScreen read
        // it.
        handleIntent(intent)

        // The consume-purchase button is wired only when the appTest flag is set.
        if (AppConstants.appTest) {
            binding.consumePurchaseView
                .setOnClickListener { view: View -> consumePurchaseClick(view) }
        }


        AnalyticsTracker.setup(this@SplashActivity)

        val calendar = Calendar.getInstance()
        val currentTime = calendar.time
        val currentDate = sdf.format(currentTime)
        // The first record starts a window with count 1 at today's day of month.
        if (AppPrefs.getInstance(this@SplashActivity).getOpenApp() == null) {
            AppPrefs.getInstance(this@SplashActivity)
                .setOpenApp(1, currentDate.toInt())
        } else {
            val openApp: OpenApp? = AppPrefs.getInstance(this@SplashActivity).getOpenApp()
            val countOpen = openApp!!.countOpen
            // The window covers the start day to seven days later, in day-of-month numbers. With a
            // start of 10, a launch on the 15th only raises the count, while a launch on the 20th
            // falls outside it. Because only the day of month is compared, a start of 28 followed
            // by a launch on the 2nd also falls outside.
            if (currentDate.toInt() in openApp.date..openApp.date + 7) {
                AppPrefs.getInstance(this@SplashActivity)
                    .setOpenApp(countOpen + 1, openApp.date)
            } else {
                // When a window ends, its count is logged as a bucket: 0 to 2 opens is rare, 3 to
                // 5 is regular and 6 or more is frequent. A new window then starts on today's day
                // with count 0.
                if (countOpen <= 2) {
                    AnalyticsTracker.logOpenFrequency(AnalyticsTracker.rareUserEvent())
                } else if (countOpen <= 5) {
                    AnalyticsTracker.logOpenFrequency(AnalyticsTracker.regularUserEvent())
                } else {
                    AnalyticsTracker.logOpenFrequency(AnalyticsTracker.frequentUserEvent())
                }
                AppPrefs.getInstance(this@SplashActivity)
                    .setOpenApp(0, currentDate.toInt())
            }
        }

        // status bar style
        if (AppConfig.isStatusBarStyled()) {
            // The status bar is styled only when AppConfig enables it.
            UiHelper.styleStatusBar(getWindow())
        }
    }

    private var isFirst = true

    /**
     * Single gate for showing the loaded splash ad. After a timeout it does nothing, because the
     * timer has already navigated. A purchase skips the ad entirely. Otherwise the ad is shown
     * only when both loading and config are done.
     */
    private fun tryShowSplashAd() {
        if (timedOut) {
            return
        }

        if (PurchaseManager.getInstance().isPurchased(this)) {
            openNextScreen()
            return
        }

        if (readyToProceed && configFetched) {
            showSplashAd()
        }
    }

    /**
     * Any earlier timer is cancelled first so that two tasks never count elapsedTime at the same
     * time. The task runs on the Timer's own thread, every 500 ms, starting at once.
     */
    private fun startElapsedTimer() {
        cancelTimer()
        timer = Timer()
        timer!!.schedule(
            object : TimerTask() {
                override fun run() {
                    elapsedTime += 500

                    // Reaching the timeout marks timedOut, stops further ticks and tells the app
                    // the home screen may load, before navigating on the main thread.
                    if (elapsedTime >= timout!!) {
                        timedOut = true
                        timer!!.cancel()

                        val mainApplication = MainApplication.getInstance()
                        mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)

                        // The timer runs on its own thread; the next screen opens on the main one.
                        runOnUiThread { openNextScreen() }
                    }
                }
            },
            0,
            500,
        )
    }

    /**
     * Opens the main screen, flagged FROM_SPLASH, and stops the timeout first. NEW_TASK together
     * with CLEAR_TASK replaces the whole task, so Back from the main screen does not return to the
     * splash.
     */
    private fun openMainActivity() {
        if (timer != null) {
            timer!!.cancel()
        }
        val newScreen: Intent

        if (AppConfig.useMainV1()) {
            newScreen = Intent(this, MainV2Activity::class.java)
        } else {
            newScreen = Intent(this, MainV2Activity::class.java)
        }
        newScreen.putExtra("FROM_SPLASH", true)
        newScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        startActivity(newScreen)
    }

    /**
     * Back leaves the app entirely instead of only finishing the splash, so no ad or callback is
     * left behind in a half-open task.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAndRemoveTask()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Any onNextAction handler that fires after this point returns early instead of starting a
        // new screen.
        destroyed = true
    }



    override fun onNewIntent(i: Intent) {
        super.onNewIntent(i)
        // A new shared file that arrives while the splash is on top replaces launchIntent, dataUri
        // and filePath.
        handleIntent(i)
    }

    override fun onPause() {
        paused = false
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Each resume retries the config fetch until it has ended, while fetchStarted keeps only one
     * fetch in flight. Past the paused check, it resumes whichever splash ad adMode selected,
     * passing 1000 to the manager.
     */
    override fun onResume() {
        super.onResume()

        // call it on resume if not stuck it
        if (!configFetched) {
            fetchRemoteConfig()
        }

        // load inters onResume if call activity other
        if (paused) {
            return
        }
        paused = false
        if (adMode == 0) {
            // Priority interstitial (mode 0). Its handlers mirror the mode 0 handlers in
            // showSplashAd, including the destroyed and stopped checks before navigating.
            InterstitialManager.getInstance().resumePrioritySplashInter(
                this@SplashActivity,
                object : InterstitialCallback() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        val mainApplication = MainApplication.getInstance()
                        mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
                        val mainApplication1 = MainApplication.getInstance()
                        if (mainApplication1 != null && mainApplication1.shouldEnableAppResume()) {
                            AppOpenManager.getInstance().enableAppResume()
                        } else {
                            AppOpenManager.getInstance().disableAppResume()
                        }
                    }

                    override fun onNextAction() {
                        super.onNextAction()
                        if (destroyed) return
                        if (stopped) return
                        destroyed = true
                        openNextScreen()
                    }

                    override fun onAdFailedToShow(reason: InterstitialError) {
                        super.onAdFailedToShow(reason)
                        val mainApplication = MainApplication.getInstance()
                        mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        AnalyticsTracker.logAdClicked()
                    }
                },
                1000,
            )
        } else if (adMode == 1) {
            // App open ad (mode 1). On close it posts the home-screen flag, then opens the next
            // screen after 100 ms when a file is pending, or at once otherwise. A show or load
            // failure navigates straight away unless the activity is stopped or finished.
            AppOpenManager.getInstance().resumeAppOpenSplash(
                this@SplashActivity,
                object : OpenAdCallback() {
                    override fun onAdClosed() {
                        super.onAdClosed()

                        val mainApplication = MainApplication.getInstance()
                        mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
                        (Handler(Looper.getMainLooper())).postDelayed(
                            Runnable {
                                openNextScreen()
                            },
                            if (filePath != null) {
                                100
                            } else 0.toLong(),
                        )
                    }

                    override fun onAdFailedToShow() {
                        super.onAdFailedToShow()

                        if (stopped) return
                        if (isActivityFinished()) return
                        readyToProceed = true
                        openNextScreen()
                    }

                    override fun onAdFailedToLoad(adError: AdError) {
                        super.onAdFailedToLoad(adError)
                        if (stopped) return
                        if (isActivityFinished()) return
                        readyToProceed = true
                        openNextScreen()
                    }
                },
                1000,
            )
        } else {
            // Any other mode resumes the plain interstitial through the shared interCallback.
            InterstitialManager.getInstance().resumeSplashInter(this@SplashActivity, interCallback, 1000)
        }
    }

    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    /**
     * Cancels and purges the timer, then drops the reference so startElapsedTimer can build a
     * fresh one. Calling it with no timer does nothing.
     */
    private fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer!!.purge()
            timer = null
        }
    }

    /**
     * A null intent changes nothing. An intent without data only replaces launchIntent. An intent
     * with data also resolves the file and logs an open-from-other-app event.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent != null) {
            launchIntent = intent
            dataUri = intent.data
            if (dataUri != null) {
                copyUriToStorage()
                AnalyticsTracker.logOpenFileFromOtherApp()
            }
        }
    }

    /**
     * Turns dataUri into a readable file path. If PathUtil yields an existing file, that path is
     * used and the application is marked as opened from a file. Otherwise the content is copied
     * into the external storage root.
     */
    private fun copyUriToStorage() {
        try {
            // try to get real URI path
            filePath = PathUtil.getRealPath(this, dataUri)
            if (filePath != null) {
                MainApplication.setOpenedFromFile(true)
            }
            // copy the content to external storage when no path was resolved or it does not exist;
            // a file of the same name there is overwritten, so the shared content is what opens
            if (filePath == null || !File(filePath!!).exists()) {
                val dataUriString = dataUri.toString()
                // The copy is named after the last segment of the URI string with "%20" turned
                // into "_", so a URI ending in "My%20Scan.pdf" is saved as "My_Scan.pdf".
                var realPath = File(dataUriString).name
                realPath = realPath.replace("%20", "_")
                val pathDestinate = Environment.getExternalStorageDirectory()
                val newFile = File(pathDestinate, realPath)
                try {
                    newFile.createNewFile()
                    val outputStream = FileOutputStream(newFile)
                    val inputStream =
                        getContentResolver().openInputStream(dataUri!!)!!
                    var read: Int
                    // The content is copied in 1 KB chunks until read returns -1, flushing after
                    // each write. The path then points at the copy.
                    val buffers = ByteArray(1024)
                    read = inputStream.read(buffers)
                    while (read != -1) {
                        outputStream.write(buffers, 0, read)
                        outputStream.flush()
                        read = inputStream.read(buffers)
                    }
                    inputStream.close()
                    outputStream.close()
                    filePath = newFile.absolutePath
                } catch (ex: IOException) {
                    // An I/O failure clears filePath, tells the user the file is not supported and
                    // finishes the splash.
                    filePath = null
                    Toast.makeText(this, getString(R.string.file_not_support), Toast.LENGTH_LONG).show()
                    finish()
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            // Any other exception is swallowed, which leaves filePath at whatever value it had
            // already reached.
            ex.printStackTrace()
        }
    }

    /**
     * The settings give a fetch a 30 s timeout. Config fetched within the last hour is served from
     * the cache instead of the network.
     */
    private fun fetchRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings: FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings
                .Builder()
                .setFetchTimeoutInSeconds(30)
                .setMinimumFetchIntervalInSeconds(
                    3600,
                ).build()
        remoteConfig!!.setConfigSettingsAsync(configSettings)

        if (remoteConfig != null && !fetchStarted) {
            fetchStarted = true

            // The complete listener is tied to this activity, so the Tasks API removes it if the
            // activity stops first. The failure listener is not tied to the activity.
            remoteConfig!!
                .fetchAndActivate()
                .addOnCompleteListener(
                    this,
                ) { task -> onRemoteConfigFetched(task) }
                .addOnFailureListener { e -> onRemoteConfigFailed(e) }
        }
    }

    /**
     * New values are copied into AppConfig and the preference stores only when the task succeeded
     * and reported freshly activated values; otherwise earlier stored values stay in use.
     * Afterwards, in every case, it marks config as fetched, logs the fetch time, may preload the
     * native ad, resets app resume, and starts ad loading once billing is ready.
     */
    private fun onRemoteConfigFetched(task: Task<Boolean?>) {
        val rc = remoteConfig
        if (task.isSuccessful) {
            if (task.result!!) {
                val url = rc!!.getString("file_news")
                NewsHelper.saveFileNews(this@SplashActivity, url)

                AppConfig.setAdInterstitialViewFile(rc.getBoolean("ad_interstitial_view_file"))

                AppConfig.setAdInterstitialSplash(rc.getBoolean("ad_interstitial_splash"))
                AppConfig.setInterSplashOtherApp(rc.getBoolean("inter_splash_other_app"))
                AppConfig.setInterstitialTutorial(rc.getBoolean("interstitial_tutorial"))

                AppConfig.setInterDoneCropImage(rc.getBoolean("inter_done_crop_image"))

                AppConfig.setAdsInterDoneOcr(rc.getBoolean("ads_inter_done_OCR"))
                AppConfig.setAdNativeMain(rc.getBoolean("ad_native_main"))
                AppConfig.setNativeExit(rc.getBoolean("native_exit"))
                AppConfig.setNativeLanguage(rc.getBoolean("native_language"))
                AppConfig.setAdBanner(rc.getBoolean("ad_banner"))
                AppConfig.setNativeScanSuccess(rc.getBoolean("native_scan_success"))

                AppConfig.setInterHistoryOcr(rc.getBoolean("inter_history_ocr"))
                AppConfig.setAdsDetailDocument(rc.getString("ads_detail_document"))
                // The key for the subscription flag is supplied by AppPrefs itself rather than
                // written here.
                AppPrefs.getInstance(this@SplashActivity).setSubscriptionConfig(rc.getBoolean(AppPrefs.getInstance(this@SplashActivity).getSubscriptionConfigKey()))
                AppPrefs.getInstance(this@SplashActivity).setSubscriptionMonthly(rc.getBoolean("subscription_monthly"))
                LanguagePrefs.getInstance().putString("open_edit", rc.getString("open_edit"))
                LanguagePrefs.getInstance().putString("update_app", rc.getString("update_app"))
                // Remote numbers arrive as Long and are narrowed to Int for the preference store.
                LanguagePrefs.getInstance().putInt("optional_update_times_show", rc.getLong("optional_update_times_show").toInt())


                val new_ui_version = rc.getString("homepage_update_new_ui")
                AppConfig.setHomepageUpdateNewUi(new_ui_version)

                val detail_ui_version = rc.getString("detail_document_ui")
                AppConfig.setDetailDocumentUi(detail_ui_version)

                val remote_auto_detect = rc.getString("remote_auto_detect")
                AppConfig.setRemoteAutoDetect(remote_auto_detect)

                val remoteFilter = rc.getString("remote_filter")
                AppConfig.setRemoteFilter(remoteFilter)

                // timout is refreshed so that a timer started later by loadAdAndProceed uses the
                // remote timeout.
                AppConfig.setTimeoutAdSplash(rc.getLong("timeout_ad_splash"))
                timout = AppConfig.getTimeoutAdSplash()

                // The key for the splash show type comes from AppConfig, as do the keys for the
                // two toggles below.
                val adsSplashShowType = rc.getString(AppConfig.getAdsSplashKey())!!
                AppConfig.setAdsSplashShowType(adsSplashShowType)
                AppConfig.setAdsBannerHomeDown(rc.getBoolean("ads_banner_home_down"))
                AppConfig.setPrimaryToggle(rc.getBoolean(AppConfig.getPrimaryToggleKey()))
                AppConfig.setSecondaryToggle(rc.getBoolean(AppConfig.getSecondaryToggleKey()))

                val caseView = rc.getString("Popup_sub_ui")!!
                AppConfig.setPopupSubUi(caseView)

                val shareFileStr = rc.getString("share_file")
                AppConfig.setShareFileUi(shareFileStr)

                val cameraScanRedesign = rc.getString("camera_scan_redesign")
                AppConfig.setCameraScanRedesign(cameraScanRedesign)

                AppConfig.setAdBannerResize(rc.getBoolean("ad_banner_resize"))
                AppConfig.setAdBannerFilter(rc.getBoolean("ad_banner_fillter"))

                // connect_file_ggdrive
                AppConfig.setConnectFileGgdrive(rc.getString("connect_file_ggdrive"))

                AppConfig.setFirstOpenLanguages(rc.getString("first_open_languages"))
                AppConfig.setBannerOnboarding(rc.getBoolean("banner_onboarding"))
                AppConfig.setRewardSave(rc.getBoolean("reward_save"))
                AppConfig.setSplashAdLoading(rc.getString("splash_ad_loading"))
                AppConfig.setNativeTutorial(rc.getBoolean("native_tutorial"))
                AppConfig.setTrialSubPopUp(rc.getBoolean("trial_sub_pop_up"))
                AppConfig.setInterSplashHighFloor(rc.getString("inter_splash_high_floor"))
            }
        }
        // This is set even when nothing was activated, so a failed or stale fetch does not block
        // the splash.
        configFetched = true
        fetchTime = System.currentTimeMillis() / 1000
        AnalyticsTracker.logRemoteConfigTime(fetchTime!! - TimeNow)
        // Because openCount was already incremented, only the first launch passes this check and
        // preloads the native ad.
        if (openCount < 2) {
            showNativeAd()
        }

        val mainApplication = MainApplication.getInstance()
        if (mainApplication != null && mainApplication.shouldEnableAppResume()) {
            AppOpenManager.getInstance().enableAppResume()
        } else {
            AppOpenManager.getInstance().disableAppResume()
        }

        // If billing has finished initializing, ad loading starts at once. Otherwise the listener
        // is given 7000 ms, and its callback continues startup either way.
        val hasPremiumFromFirestore = PurchaseManager.getInstance().initBillingFinish
        if (hasPremiumFromFirestore) {
            loadAdWithStrategy()
            return
        }

        // Wait up to 7 s for billing to finish initializing
        PurchaseManager
            .getInstance()
            .setBillingListener(
                { fsIsPremium -> onBillingTimeout(fsIsPremium) },
                7000,
            )
    }

    /**
     * The shimmer layout is chosen by app variant. With native ads off or a purchase made, no
     * layout is chosen and null is posted to the holder. When a layout is chosen, a load starts
     * only if the holder has no ad yet.
     */
    private fun showNativeAd() {
        val nativeView = if (AppConfig.isNativeAdEnabled() && !PurchaseManager.getInstance().isPurchased(this)) {
            if (AppConfig.getAppVariant() == "newaibi") R.layout.ad_shimer_activity_cal
            else R.layout.ad_shimer_activity
        } else {
            null
        }

        val mainApplication = MainApplication.getInstance()
        var nativeAd: NativeAdItem? = null
        mainApplication?.getNativeAdHolder()?.splashNativeAd?.value?.let { nativeAd = it }

        if (nativeAd == null && nativeView != null) {
            val Inter_ID: String = if (MainApplication.getInstance()!!.isTestAd()) {
                ""
            } else {
                ""
            }
            InterstitialManager
                .getInstance()
                .loadNativeAd(
                    this,
                    Inter_ID,
                    nativeView,
                    NativeAdCallback(),
                )
        } else if (nativeView == null) {
            mainApplication?.getNativeAdHolder()?.splashNativeAd?.postValue(null)
        }
    }

    /**
     * The premium value passed in is not used here. runOnUiThread makes sure ad loading starts on
     * the main thread, whichever thread the billing listener calls from.
     */
    private fun onBillingTimeout(fsIsPremium: Int) {
        runOnUiThread {
            continueStartupOnUi()
        }
    }

    private fun continueStartupOnUi() {
        loadAdWithStrategy()
    }

    /**
     * The complete listener also fires for a failed task, so loading still continues from
     * onRemoteConfigFetched. This handler only logs the error, marks config as fetched and logs
     * the time.
     */
    private fun onRemoteConfigFailed(e: Exception) {
        e.printStackTrace()
        configFetched = true
        fetchTime = System.currentTimeMillis() / 1000
        AnalyticsTracker.logRemoteConfigTime(fetchTime!! - TimeNow)
    }

    /**
     * Plain interstitial path. A purchase skips the ad: the home screen is told to load, and
     * navigation happens here if config is ready. Otherwise the home screen is told to wait, the
     * splash interstitial is loaded with the 30000 and 5000 ms arguments, and the timeout timer
     * starts.
     */
    private fun loadAdAndProceed() {
        proceedRequested = true
        if (PurchaseManager.getInstance().isPurchased(this)) {
            readyToProceed = true

            val mainApplication = MainApplication.getInstance()
            mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
            if (configFetched) {
                openNextScreen()
            }
            return
        }
        val mainApplication = MainApplication.getInstance()
        mainApplication?.getTimeToLoadHomeScreen()?.postValue(false)

        // call interstitial
        if (filePath != null && MainApplication.getInstance()!!.isTestAd()) {
            inter_splash_ID = ""
        }
        InterstitialManager
            .getInstance()
            .loadSplashInter(
                this,
                inter_splash_ID,
                30000L,
                5000L,
                false,
                interCallback,
            )
        startElapsedTimer()
    }

    /**
     * Shared exit of every path. It stops the timer, shows the update popup with the stored mode
     * (default "off_pop_up_update") and count (default 1), then routes: a pending file opens
     * through openMainWithFile, the first launch goes to the language screen, and later launches
     * go to the main screen.
     */
    private fun openNextScreen() {
        if (timer != null) {
            timer!!.cancel()
        }

        UpdateHelper.getInstance().showUpdatePopup(this, LanguagePrefs.getInstance().getString("update_app")
            ?: "off_pop_up_update", LanguagePrefs.getInstance().getInt("optional_update_times_show", 1)
        )

        if (filePath != null) {
            UpdateHelper.getInstance().setOpenedWithFile(true)
            openMainWithFile(filePath!!, openCount)
            // With an active purchase, the home screen is also told it may load at once.
            if (PurchaseManager.getInstance().hasActivePurchase()) {
                val mainApplication = MainApplication.getInstance()
                mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
            }
        } else {
            if (!PurchaseManager.getInstance().isPurchased(this)) {
                if (openCount == 1) {
                    // Only a non-purchased first launch logs the "activate_app" event; purchased
                    // launches take the same routes without it.
                    AppEventsLogger.newLogger(this@SplashActivity).logEvent("activate_app")

                    LanguageFirstOpenActivity.start(this@SplashActivity)
                } else {
                    openMainActivity()
                }
            } else {
                if (openCount == 1) {
                    LanguageFirstOpenActivity.start(this@SplashActivity)
                } else {
                    openMainActivity()
                }
            }
        }
    }

    /**
     * On the first launch the file is handed to the language screen; on later launches it goes
     * straight to the main screen. Both routes finish the splash so Back does not return to it.
     */
    private fun openMainWithFile(
        filePath: String,
        openCount: Int,
    ) {
        if (openCount == 1) {
            LanguageFirstOpenActivity.startWithFile(
                this@SplashActivity,
                filePath,
                intent.type,
                dataUri,
            )
            finish()
        } else {
            MainV2Activity.openFileFromIntent(
                this@SplashActivity,
                filePath,
                launchIntent!!.type,
                dataUri,
            )
            finish()
        }
    }

    /**
     * Copies bytes from input to output in 1 KB chunks until read returns -1. The caller flushes
     * and closes both streams.
     */
    private fun copyStream(
        input: InputStream,
        output: OutputStream,
    ) {
        val bytes = ByteArray(1024)
        var read: Int
        while ((input.read(bytes).also { read = it }) != -1) {
            output.write(bytes, 0, read)
        }
    }

    /**
     * Copies the bundled file_example.pdf into the cache's Example folder once; if the file
     * already exists, it returns early. Any exception during the copy is swallowed, so a failure
     * does not stop the splash.
     */
    private fun copyExampleFile() {
        val exampleDir = File(cacheDir, "Example/")
        if (!exampleDir.exists()) {
            exampleDir.mkdirs()
        }

        val examplePdf = File(exampleDir.absolutePath, "file_example.pdf")
        if (examplePdf.exists()) {
            return
        }
        try {
            val `in` = MainApplication.getInstance()!!.assets.open("file_example.pdf")
            val fileOutputStream = FileOutputStream(examplePdf)
            copyStream(`in`, fileOutputStream)
            `in`.close()
            fileOutputStream.flush()
            fileOutputStream.close()
        } catch (e: Exception) {
            e.message!!
        }
    }

    /**
     * Formats epoch milliseconds with a new formatter in the default locale; initView stores and
     * compares the result to detect a new day.
     */
    private fun formatDate(time: Long): String {
        val sdf = SimpleDateFormat("", Locale.getDefault())
        return sdf.format(Date(time))
    }

    /**
     * Shows the ad that adMode selects: 0 is the priority interstitial, 1 the app open ad, and any
     * other value the plain interstitial. Interstitial close handlers post the home-screen flag
     * and set app resume from shouldEnableAppResume.
     */
    private fun showSplashAd() {
        when (adMode) {
            0 -> {
                InterstitialManager
                    .getInstance()
                    .showPrioritySplashInter(
                        this@SplashActivity,
                        object : InterstitialCallback() {
                            override fun onNextAction() {
                                super.onNextAction()
                                if (destroyed) return
                                if (stopped) return
                                destroyed = true
                                openNextScreen()
                            }

                            // In mode 0 a show failure only posts the home-screen flag, unless the
                            // activity is destroyed or stopped.
                            override fun onAdFailedToShow(reason: InterstitialError) {
                                super.onAdFailedToShow(reason)
                                if (destroyed) return
                                if (stopped) return
                                val mainApplication = MainApplication.getInstance()
                                mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                AnalyticsTracker.logAdClicked()
                            }

                            override fun onAdClosed() {
                                super.onAdClosed()
                                val mainApplication = MainApplication.getInstance()
                                mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
                                val mainApplication1 = MainApplication.getInstance()
                                if (mainApplication1 != null && mainApplication1.shouldEnableAppResume()) {
                                    AppOpenManager.getInstance().enableAppResume()
                                } else {
                                    AppOpenManager.getInstance().disableAppResume()
                                }
                            }
                        },
                    )
            }

            1 -> {
                AppOpenManager.getInstance().showAppOpenSplash(
                    this@SplashActivity,
                    object : OpenAdCallback() {
                        // A close while stopped or finished does nothing. Otherwise the
                        // home-screen flag is posted, and navigation follows after 100 ms when a
                        // file is pending.
                        override fun onAdClosed() {
                            super.onAdClosed()
                            if (stopped) return
                            if (isActivityFinished()) {
                                return
                            }
                            val mainApplication = MainApplication.getInstance()
                            mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
                            (Handler(Looper.getMainLooper())).postDelayed(
                                Runnable {
                                    openNextScreen()
                                },
                                if (filePath != null) {
                                    100
                                } else 0.toLong(),
                            )
                        }

                        // A show or load failure of the app open ad marks loading as done and
                        // navigates at once, unless the activity is stopped or finished.
                        override fun onAdFailedToShow() {
                            super.onAdFailedToShow()

                            if (stopped) return
                            if (isActivityFinished()) return
                            readyToProceed = true
                            openNextScreen()
                        }

                        override fun onAdFailedToLoad(adError: AdError) {
                            super.onAdFailedToLoad(adError)
                            if (stopped) return
                            if (isActivityFinished()) return
                            readyToProceed = true
                            openNextScreen()
                        }
                    },
                )
            }

            else -> {
                InterstitialManager
                    .getInstance()
                    .showSplashInter(
                        this@SplashActivity,
                        object : InterstitialCallback() {
                            override fun onNextAction() {
                                super.onNextAction()
                                if (destroyed) return
                                if (stopped) return
                                destroyed = true
                                openNextScreen()
                            }

                            // In this mode a show failure posts the home-screen flag without
                            // checking destroyed or stopped.
                            override fun onAdFailedToShow(reason: InterstitialError) {
                                super.onAdFailedToShow(reason)
                                val mainApplication = MainApplication.getInstance()
                                mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                AnalyticsTracker.logAdClicked()
                            }

                            override fun onAdClosed() {
                                super.onAdClosed()
                                val mainApplication = MainApplication.getInstance()
                                mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
                                val mainApplication1 = MainApplication.getInstance()
                                if (mainApplication1 != null && mainApplication1.shouldEnableAppResume()) {
                                    AppOpenManager.getInstance().enableAppResume()
                                } else {
                                    AppOpenManager.getInstance().disableAppResume()
                                }
                            }
                        },
                    )
            }
        }
    }

    /**
     * Picks how the splash ad loads. The two interstitial modes, sametime and alternate, set
     * adMode 0 for the primary ad or 2 for the fallback. The two open-ad modes set adMode 1 for
     * the app open ad or 2 for the interstitial. Any other setting uses adMode 2 with
     * loadAdAndProceed and its timer.
     */
    private fun loadAdWithStrategy() {
        val interkey = if (filePath != null) {
            ""
        } else {
            ""
        }
        if (AppConfig.getInterSplashLoadMode() == "sametime") {
            InterstitialManager
                .getInstance()
                .loadSplashInterSameTime(
                    this@SplashActivity,
                    "",
                    interkey,
                    30000L,
                    0,
                    false,
                    object : InterstitialCallback() {
                        // The manager's next action marks loading as done with the priority mode
                        // and navigates only if config has already been fetched.
                        override fun onNextAction() {
                            super.onNextAction()
                            readyToProceed = true
                            adMode = 0
                            if (configFetched) {
                                openNextScreen()
                            }
                        }

                        override fun onAdSplashReady() {
                            super.onAdSplashReady()
                            // These paths do not start the timer, so it may be null here; the safe
                            // call keeps that from failing.
                            timer?.cancel()
                            endTime = System.currentTimeMillis() / 1000
                            AnalyticsTracker.logInterSplashLoadTime(endTime!! - TimeNow)
                            adMode = 0
                            readyToProceed = true
                            if (readyToProceed && configFetched) {
                                tryShowSplashAd()
                            }
                        }

                        // The fallback ad became ready first, so mode 2 sends showSplashAd to the
                        // plain interstitial.
                        override fun onFallbackAdSplashReady() {
                            super.onFallbackAdSplashReady()
                            timer?.cancel()
                            endTime = System.currentTimeMillis() / 1000
                            AnalyticsTracker.logInterSplashLoadTime(endTime!! - TimeNow)
                            adMode = 2
                            readyToProceed = true
                            if (readyToProceed && configFetched) {
                                tryShowSplashAd()
                            }
                        }
                    },
                )
        } else if (AppConfig.getInterSplashLoadMode() == "alternate") {
            InterstitialManager
                .getInstance()
                .loadSplashInterAlternate(
                    this@SplashActivity,
                    "",
                    interkey,
                    30000L,
                    0,
                    false,
                    object : InterstitialCallback() {
                        override fun onNextAction() {
                            super.onNextAction()
                            adMode = 0
                            readyToProceed = true
                            if (configFetched) {
                                openNextScreen()
                            }
                        }

                        override fun onAdSplashReady() {
                            super.onAdSplashReady()

                            timer?.cancel()
                            endTime = System.currentTimeMillis() / 1000
                            AnalyticsTracker.logInterSplashLoadTime(endTime!! - TimeNow)
                            adMode = 0
                            readyToProceed = true
                            if (readyToProceed && configFetched) {
                                tryShowSplashAd()
                            }
                        }

                        override fun onFallbackAdSplashReady() {
                            super.onFallbackAdSplashReady()

                            timer?.cancel()
                            endTime = System.currentTimeMillis() / 1000
                            adMode = 2
                            AnalyticsTracker.logInterSplashLoadTime(endTime!! - TimeNow)
                            readyToProceed = true
                            if (readyToProceed && configFetched) {
                                tryShowSplashAd()
                            }
                        }
                    },
                )
        } else {
            if (AppConfig.getOpenSplashLoadMode() == "sametime") {
                InterstitialManager
                    .getInstance()
                    .loadSplashInterAndOpenSameTime(
                        this@SplashActivity,
                        interkey,
                        30000L,
                        0,
                        false,
                        object : InterstitialCallback() {
                            // With the open-ad load modes, the next action shows the app open ad
                            // (mode 1). Like the ready and load-failure handlers, it calls
                            // showSplashAd directly, without tryShowSplashAd's timeout, purchase
                            // and flag checks.
                            override fun onNextAction() {
                                super.onNextAction()
                                proceedRequested = true
                                if (isActivityFinished()) return
                                readyToProceed = true
                                adMode = 1
                                showSplashAd()
                            }

                            // An interstitial that loads switches to mode 2 and goes through
                            // tryShowSplashAd, so a purchase or a missing config can still stop
                            // it.
                            override fun onInterstitialLoad(reason: InterstitialReason) {
                                super.onInterstitialLoad(reason)
                                proceedRequested = true
                                if (isActivityFinished()) return
                                readyToProceed = true
                                adMode = 2
                                tryShowSplashAd()
                            }

                            override fun onAdSplashReady() {
                                super.onAdSplashReady()
                                if (isActivityFinished()) return
                                readyToProceed = true
                                adMode = 1
                                showSplashAd()
                            }

                            // When loading fails, the home screen is told it may load, and mode 1
                            // still asks showSplashAd for the app open ad; that ad's own failure
                            // handlers then navigate.
                            override fun onAdFailedToLoad(p0: InterstitialError) {
                                super.onAdFailedToLoad(p0)
                                proceedRequested = true
                                if (isActivityFinished()) return
                                readyToProceed = true

                                val mainApplication = MainApplication.getInstance()
                                mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)

                                adMode = 1
                                showSplashAd()
                            }
                        },
                    )
            } else if (AppConfig.getOpenSplashLoadMode() == "alternate") {
                InterstitialManager
                    .getInstance()
                    .loadSplashInterAndOpenAlternate(
                        this@SplashActivity,
                        interkey,
                        30000L,
                        0,
                        false,
                        object : InterstitialCallback() {
                            override fun onNextAction() {
                                super.onNextAction()
                                if (isActivityFinished()) return
                                readyToProceed = true
                                adMode = 1
                                showSplashAd()
                            }

                            override fun onAdSplashReady() {
                                super.onAdSplashReady()
                                if (isActivityFinished()) return
                                readyToProceed = true
                                adMode = 1
                                showSplashAd()
                            }

                            override fun onAdFailedToLoad(reason: InterstitialError) {
                                super.onAdFailedToLoad(reason)
                                if (isActivityFinished()) return
                                readyToProceed = true
                                adMode = 1
                                val mainApplication = MainApplication.getInstance()
                                mainApplication?.getTimeToLoadHomeScreen()?.postValue(true)
                                showSplashAd()
                            }

                            // In alternate mode a loaded interstitial selects mode 2 and is shown
                            // at once through showSplashAd.
                            override fun onInterstitialLoad(reason: InterstitialReason) {
                                super.onInterstitialLoad(reason)
                                if (isActivityFinished()) return
                                proceedRequested = true
                                readyToProceed = true
                                adMode = 2
                                showSplashAd()
                            }
                        },
                    )
            } else {
                // This fallback is the only strategy that starts the timeout timer, through
                // loadAdAndProceed.
                adMode = 2
                loadAdAndProceed()
            }
        }
    }

    /**
     * Test-build handler that consumes the Google Play static test product, so the test purchase
     * can be bought again.
     */
    private fun consumePurchaseClick(view: View?) {
        Toast.makeText(this, "Consume Purchase", Toast.LENGTH_SHORT).show()
        PurchaseManager.getInstance().consumePurchase("android.test.purchased")
    }

    companion object
}
