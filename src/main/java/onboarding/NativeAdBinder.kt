package onboarding

import android.content.Context

/** Native ad binder of the legacy View screens: helps the legacy screens. */
object NativeAdBinder {

}
