package g

import android.content.Context

/** Ads manager of the legacy View screens: helps the legacy screens. */
object AdsManager {
    fun getInstance(): AdsManager = this


}
