package t4

import android.content.Context

/** Native ad manager of the legacy View screens: helps the legacy screens. */
object NativeAdManager {

}
