/*
 * Shows the splash layout while deciding whether to ask for ad consent, then reports the outcome
 * to the caller. A remote-config flag and the stored consent status decide between running the UMP
 * request and treating consent as granted. Granted consent initializes the ad network and reveals
 * a banner whose completion calls onConsent(true). Refused consent calls onConsent(false) at once.
 * The screen-opened count gates the request and feeds both analytics events, and a saveable flag
 * stops the request from being repeated after it has been made.
 */
package com.zenbenix.simplescan.scanpdf.ui.cmp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.ads.control.admob.AdsConsentManager
import com.ads.control.ads.AperoAd
import com.elrino.core.util.findActivity
import com.zenbenix.simplescan.analytics.LocalAnalyticsHelper
import com.zenbenix.simplescan.scanpdf.remoteconfig.DsRemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.remoteconfig.RealtimeRemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.remoteconfig.RemoteConfigEntry
import com.zenbenix.simplescan.scanpdf.remoteconfig.getValue
import com.zenbenix.simplescan.scanpdf.ui.cmp.analytics.reportAdmobCmpConsentResult
import com.zenbenix.simplescan.scanpdf.ui.cmp.analytics.reportAdmobCmpScreenEvent
import com.zenbenix.simplescan.scanpdf.ui.splash.SplashScreen
import com.zenbenix.simplescan.scanpdf.ui.splash.componets.SplashScreenBanner
import com.zenbenix.simplescan.scanpdf.ui.utils.rememberScreenOpenedCountFlow
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

@Composable
fun AdmobCmpScreen(navBackStackEntry: NavBackStackEntry, onConsent: (isConsent: Boolean) -> Unit) {
    val isPreview = LocalInspectionMode.current
    // In preview the count is a constant flow of 1; otherwise it is read for the current route,
    // with an empty route when the destination has none. The value stays null until the flow first
    // emits.
    val screenOpenedCount by if (isPreview) {
        flowOf(1)
    } else {
        rememberScreenOpenedCountFlow(navBackStackEntry.destination.route ?: "")
    }.collectAsStateWithLifecycle(initialValue = null, minActiveState = Lifecycle.State.CREATED)
    val analyticsHelper = LocalAnalyticsHelper.current
    var showBanner by rememberSaveable { mutableStateOf(false) }
    // The lambda is rebuilt when the analytics helper, the count or onConsent change, and
    // rememberUpdatedState makes UMP callbacks registered earlier invoke the newest version. For
    // example, a refusal from the form reports (false, count) and then calls onConsent(false), so
    // the banner stays hidden.
    val updatedOnConsent by rememberUpdatedState(remember(analyticsHelper, screenOpenedCount, onConsent) {
        { consentResult: Boolean, isFromCmpScreen: Boolean ->
            if (consentResult) {
                // init ads network
                AperoAd.getInstance().initAdsNetwork()
            }

            if (isFromCmpScreen) {
                // The non-null assertion holds because this branch is reached only from the UMP
                // callbacks, and those are registered only after the count was checked to be
                // non-null.
                analyticsHelper.reportAdmobCmpConsentResult(consentResult, screenOpenedCount!!)
            }
            if (consentResult.not()) {
                onConsent(consentResult)
            } else {
                // Granted consent does not call onConsent here; the banner's onDone does it later.
                showBanner = true
            }
        }
    })

    val context = LocalContext.current

    val umpSystemConfig = DsRemoteConfigEntry.UMP_SYSTEM
    val umpSystemKey = umpSystemConfig.key
    val umpSystemDefault = umpSystemConfig.defaultValue
    // Lazy, so the Firebase instance is fetched only when the entry below is built outside
    // inspection mode.
    val remoteConfig = lazy { FirebaseRemoteConfig.getInstance() }
    val isInspectionMode = LocalInspectionMode.current
    val coroutineScope = rememberCoroutineScope()
    // In preview a fixed entry holding the default value is used instead of Firebase
    val useUmpSystemRemoteEntry: RemoteConfigEntry<Boolean> = remember(umpSystemKey, isInspectionMode) {
        if (isInspectionMode) {
            object : RemoteConfigEntry<Boolean> {
                override val key: String = umpSystemKey
                override val defaultValue: Boolean = umpSystemDefault
                override val value: StateFlow<Boolean> = MutableStateFlow(umpSystemDefault)
            }
        } else {
            RealtimeRemoteConfigEntry(
                remoteConfig.value,
                umpSystemKey,
                umpSystemDefault,
                coroutineScope,
                FirebaseRemoteConfigValue::getValue
            )
        }
    }
    val useUmpSystem by useUmpSystemRemoteEntry.value.collectAsStateWithLifecycle()
    var requestedConsent by rememberSaveable { mutableStateOf(false) }

    // Runs on each resume and whenever requestedConsent or the count changes. The block must
    // return a pause-or-dispose result, so an empty handler is supplied.
    LifecycleResumeEffect(requestedConsent, screenOpenedCount) {
        val pauseOrDisposeResult = onPauseOrDispose {
            // do nothing
        }
        // Waits until the count is known, and skips the request once it has been made.
        if (requestedConsent.not() && screenOpenedCount != null) {
            val consentResultStatus = AdsConsentManager.getConsentResultStatus(context)
            Timber.v("consentResultStatus $consentResultStatus")
            // When the flag is off or the stored status equals 1, no form is shown and consent is
            // treated as granted without the consent-result event.
            if (useUmpSystem && consentResultStatus != 1) {
                val activity = context.findActivity()
                val adsConsentManager = AdsConsentManager(activity)
                // A status of 0 uses requestUMPIfRequired and -1 uses requestUMP. Any other status
                // starts no request, but it is still marked as requested and still reported.
                when (consentResultStatus) {
                    0 -> {
                        adsConsentManager.requestUMPIfRequired { hasConsent ->
                            Timber.v("onRequestUMP 0 $hasConsent")
                            updatedOnConsent(hasConsent, true)
                        }
                    }

                    -1 -> {
                        adsConsentManager.requestUMP { hasConsent ->
                            Timber.v("onRequestUMP -1 $hasConsent")
                            updatedOnConsent(hasConsent, true)
                        }
                    }
                }
                // Setting this re-launches the effect, and the guard above then stops a second
                // request.
                requestedConsent = true
                analyticsHelper.reportAdmobCmpScreenEvent(screenOpenedCount!!)
            } else {
                updatedOnConsent(true, false)
            }
        }
        pauseOrDisposeResult
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The weight lets the splash fill whatever height the banner leaves.
        SplashScreen(modifier = Modifier.weight(1f))
        if (showBanner) {
            SplashScreenBanner(onDone = { onConsent(true) })
        }
    }
}
