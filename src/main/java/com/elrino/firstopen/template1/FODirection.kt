package com.elrino.firstopen.template1

import android.content.Intent
import androidx.activity.ComponentActivity
import com.elrino.firstopen.template1.splash.FOSplashActivity

/**
 * Where the first-open flow goes after the splash. By default the splash hands over to its own
 * next screen with an empty result; apps replace this through FirstOpenSDK.updateFODirection.
 */
open class FODirection {
    open fun nextScreenFromSplash(
        activity: ComponentActivity,
        uiConfig: FOTemplateUiConfig,
        adConfig: FOTemplateAdConfig,
    ) {
        (activity as? FOSplashActivity)?.nextScreen(activity, Intent())
    }
}
