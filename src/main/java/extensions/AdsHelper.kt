package extensions

import android.view.View

/** Ads helper of the legacy View screens: helps the legacy screens. */
object AdsHelper {
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
