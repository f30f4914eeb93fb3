package ads

import android.content.Context

/** Native ad presenter of the legacy View screens: helps the legacy screens. */
object NativeAdPresenter {
    fun getInstance(): NativeAdPresenter = this


}
