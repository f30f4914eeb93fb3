package ads

import android.content.Context

/** Native ad presenter of the legacy View screens: helps the legacy screens. */
object NativeAdPresenter {
    fun getInstance(): NativeAdPresenter = this

    /** Shows [nativeAd] in [container] in place of its loading [placeholder]: see [AdController.showNativeAd]. */
    fun populate(context: Context, nativeAd: admodel.NativeAd, container: android.widget.FrameLayout, placeholder: android.view.View) {
        AdController.showNativeAd(context, nativeAd, container, placeholder)
    }


}
