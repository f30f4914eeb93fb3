/*
 * Counts repeated inspection gestures and, once a mode's counter reaches five, resets it and turns
 * on a debugging aid: the tester message flag with a toast, or the mobile ads inspector. The
 * counters are Compose MutableState values owned by the caller, so the taps add up across calls
 * for as long as the caller keeps that state.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.elrino.core.ads.ext.AdInspection
import com.google.android.gms.ads.MobileAds

internal class AdInspectionToggle(
    private val context: Context,
    private val counterEnableMessageAdUnitId: MutableState<Int>,
    private val counterEnableInspectionAd: MutableState<Int>
) : (AdInspection.Mode) -> Unit {
    override fun invoke(inspectionMode: AdInspection.Mode) {
        when (inspectionMode) {
            AdInspection.Mode.ToastAdUnitId -> {
                // Each call adds one, and the fifth call resets the counter to 0, so the action
                // fires again only after five more calls.
                counterEnableMessageAdUnitId.value++
                if (counterEnableMessageAdUnitId.value >= 5) {
                    counterEnableMessageAdUnitId.value = 0
                    Toast.makeText(
                        context, "Enable message for tester", Toast.LENGTH_SHORT
                    ).show()
                    AdInspection.setEnableMessageForTester(true)
                }
            }

            AdInspection.Mode.SelectMediation -> {
                // This counter is separate from the tester-message counter, so taps in one mode
                // never advance the other.
                counterEnableInspectionAd.value++
                if (counterEnableInspectionAd.value >= 5) {
                    counterEnableInspectionAd.value = 0
                    // The completion callback is empty, so the inspector's result is ignored.
                    MobileAds.openAdInspector(context) {
                    }
                }
            } else -> {
                // no-op
            }
        }
    }
}
