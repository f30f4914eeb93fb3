/*
 * Schedules an ad reload after an ad impression, only when ads are enabled and the given activity
 * is not the task's top activity; the check and the delayed callback run in the activity's
 * lifecycle scope.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import android.app.ActivityManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class AdImpressionOccurs {
    /**
     * Reload cap: a countReloadAd of 0, 1 or 2 schedules a reload, while 3 or more does nothing.
     */
    private val adReloadCount: Int = 3

    fun reloadAdWhenAdImpressionOccurs(
        activity: FragmentActivity,
        adsEnabled: Boolean,
        reloadAdCallback: () -> Unit,
        countReloadAd: Int,
    ) {
        if (!adsEnabled) return
        val activityManager =
            activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        Timber.d("AdImpressionOccurs: hasAdImpressionState ")
        val topScreenName =
            activityManager.getRunningTasks(1)?.firstOrNull()?.topActivity ?: return
        Timber.d("AdImpressionOccurs: top screen ${topScreenName.className} /this screen: ${activity.localClassName}")
        activity.lifecycleScope.launch {
            if (topScreenName.className.contains(activity.localClassName).not()
                && countReloadAd < adReloadCount
            ) {
                Timber.d("AdImpressionOccurs: ReloadAdWhenAdImpressionOccurs loaded $countReloadAd")
                // If the lifecycle scope is cancelled during this two-second wait, the callback
                // never runs.
                delay(2000)
                reloadAdCallback.invoke()
            }
        }
    }
}
