package x4

import android.app.Activity

/**
 * The "loading ad" cover shown before an interstitial of the document screen; it remembers whether
 * an ad was shown, so the screen can turn the resume ads back on when it returns.
 */
class AdLoadingDialog(private val activity: Activity) {
    private var adShown = false

    fun isAdShown(): Boolean = adShown

    fun setAdShown(shown: Boolean) {
        adShown = shown
    }
}
