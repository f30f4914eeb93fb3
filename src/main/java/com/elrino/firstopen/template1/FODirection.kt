package com.elrino.firstopen.template1

import android.content.Intent
import androidx.activity.ComponentActivity
import com.elrino.firstopen.core.data.prefs.FOPrefsManager
import com.elrino.firstopen.template1.splash.FOSplashActivity

/**
 * Where the first-open flow goes after the splash. By default the language list and onboarding
 * show until the user has been through them, and then the splash hands over to its own next
 * screen; apps replace this through FirstOpenSDK.updateFODirection.
 */
open class FODirection {
    open fun nextScreenFromSplash(
        activity: ComponentActivity,
        uiConfig: FOTemplateUiConfig,
        adConfig: FOTemplateAdConfig,
    ) {
        val splash = activity as? FOSplashActivity ?: return
        if (FOPrefsManager.canShowLFO || FOPrefsManager.canShowOnboarding) {
            splash.openFirstOpenScreens(uiConfig, adConfig)
        } else {
            splash.nextScreen(activity, Intent())
        }
    }
}
