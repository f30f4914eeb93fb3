/*
 * Shows a full-screen native interstitial ad that counts down the seconds until its close button
 * should appear. onCreate first calls super, then hides the navigation bar and lays content out
 * edge to edge, then starts the countdown. The countdown writes into a lazily found label, so it
 * only works once a layout with R.id.tvRemain is set.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.ads.control.ads.interstitial.nativead.InterstitialNativeAdActivity
import com.zenbenix.simplescan.scanpdf.DocscanApplication
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.utils.getStringByDeviceLanguage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

open class AbsNativeAdActivity:InterstitialNativeAdActivity(){
    /**
     * The lookup runs on first access, which is inside startCountdown; the !! throws if the
     * current layout has no tvRemain view.
     */
    private val tvRemaining : TextView by lazy{
        findViewById(R.id.tvRemain)!!
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullScreen()
        startCountdown()
    }

    /**
     * Failures in either branch are swallowed, so the ad still shows with default system bars.
     */
    private fun applyFullScreen() {
        enableEdgeToEdge()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.apply {
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    hide(WindowInsets.Type.navigationBars())
                    // Use dark status bar icons
                    setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    )
                }
                // Pads the content view by the system bar insets so edge-to-edge content is not
                // drawn under the status bar. It returns the insets unconsumed so child views
                // still receive them.
                findViewById<View>(android.R.id.content)?.setOnApplyWindowInsetsListener { v, insets ->
                    val systemBars = insets.getInsets(WindowInsets.Type.systemBars())
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                    insets
                }
            } else {
                // Before API 30 the same effect uses the deprecated visibility flags on the decor
                // view.
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            }
        } catch (e: Throwable) {
        }
    }

    private fun startCountdown() {
        // Integer division truncates, so 5500 ms gives 5 and the flow emits 5, 4, 3, 2, 1, 0, six
        // values.
        val totalSeconds = (getTimeShowButtonClose() / 1000).toInt()
        tvRemaining.visibility = View.VISIBLE
        try {
            (totalSeconds downTo 0).asFlow()
                .onEach { remaining ->
                    val template =
                        DocscanApplication
                            .instance
                            .getStringByDeviceLanguage(R.string._1s_seconds_remaining)
                    tvRemaining.text = String.format(template, remaining.toString())
                    if (remaining == 0) tvRemaining.visibility = View.GONE
                    // Each delay follows an update, so every number stays on screen about a
                    // second. Because the flow runs in lifecycleScope, it is cancelled when the
                    // activity is destroyed.
                    delay(1_000L)
                }
                .launchIn(lifecycleScope)
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e,"Error starting countdown $e")
        }
    }
}
