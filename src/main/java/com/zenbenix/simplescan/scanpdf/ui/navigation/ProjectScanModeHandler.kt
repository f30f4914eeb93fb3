/*
 * Opens a project in a given scan mode. Inside the lifecycle owner's coroutine scope it advances a
 * step counter, may preload or show an interstitial ad, and then navigates to the DOCUMENTS or
 * TO_TEXT detail graph. Any other mode stops after the ad steps.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController

import com.elrino.core.ads.ui.interstitial.InterstitialAdLauncher
import com.elrino.core.data.model.ProjectId
import com.zenbenix.simplescan.scanpdf.ui.ads.InterOpenFileStepCounter
import com.zenbenix.simplescan.scanpdf.ui.camera.model.ScanMode
import com.zenbenix.simplescan.scanpdf.ui.detailfile.DetailFileGraph
import com.zenbenix.simplescan.scanpdf.ui.detailfile.DetailFileScreenNavArgs
import com.zenbenix.simplescan.scanpdf.ui.ocr.detail.DetailOCRGraph
import com.zenbenix.simplescan.scanpdf.ui.ocr.detail.OCRDetailNavArgs
import com.ramcosta.composedestinations.navigation.navigate

import kotlinx.coroutines.launch

internal class ProjectScanModeHandler(
    private val lifecycleOwner: LifecycleOwner,
    private val interSplashState: InterstitialAdLauncher,
    private val navHostController: NavHostController
) : (ProjectId, ScanMode) -> Unit {
    override fun invoke(id: ProjectId, mode: ScanMode) {
        // The coroutine is cancelled when the lifecycle owner is destroyed, so a late call may
        // never reach the navigation below.
        lifecycleOwner.lifecycleScope.launch {
            // The counter is incremented before both checks, so they judge the step that includes
            // this open.
            InterOpenFileStepCounter.increment()

            if (InterOpenFileStepCounter.canPreloadAd()) {
                // Preloading runs in a child coroutine, so it does not hold back the show check or
                // the navigation.
                launch { interSplashState.preloadAd() }
            }

            if (InterOpenFileStepCounter.canShowAd()) {
                interSplashState.showAsync()
            }

            when (mode) {
                ScanMode.DOCUMENTS -> {
                    navHostController.navigate(
                        DetailFileGraph(DetailFileScreenNavArgs(id))
                    )
                }

                ScanMode.TO_TEXT -> {
                    navHostController.navigate(
                        DetailOCRGraph(OCRDetailNavArgs(id))
                    )
                }

                else -> {
                }
            }
        }
    }
}
