package ads

import android.content.Context

/** Interstitial manager of the legacy View screens: helps the legacy screens. */
object InterstitialManager {
    fun getInstance(): InterstitialManager = this


}
