package utils

import android.content.Context
import android.view.View

/** Ad manager of the legacy View screens: helps the legacy screens. */
object AdManager {
    fun showInterstitial(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /** Shows an interstitial over [activity]; no ad ever fills in this app's ad stand-in, so nothing shows. */
    fun showInterstitial(activity: android.app.Activity) {
    }
}
