package ads

import android.content.Context

/** Ads helper of the legacy View screens: helps the legacy screens. */
object AdsHelper {
    fun getInstance(): AdsHelper = this


}
