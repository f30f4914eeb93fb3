/*
 * Shows a reward ad and, once showAsync returns, passes the stored text and an InternalImage
 * wrapping the stored image string to the current result-screen callback.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

import androidx.compose.runtime.State
import com.elrino.core.ads.ui.reward.RewardAdLauncher
import com.elrino.core.data.model.InternalImage

class RewardAdThenOcrResult(
    private val rewardAdLauncher: RewardAdLauncher,
    private val text: String,
    private val image: String,
    private val updateOnNavigateOCRResultScreen: State<(String, InternalImage) -> Unit>,
) {
    suspend operator fun invoke() { rewardAdLauncher.showAsync(); updateOnNavigateOCRResultScreen.value(text, InternalImage(image)) }
}
