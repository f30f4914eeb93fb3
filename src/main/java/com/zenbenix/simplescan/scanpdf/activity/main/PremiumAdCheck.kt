/*
 * Calls ActivityRegistry.register() only when three conditions hold: the application instance
 * exists, it reports a debug build, and PremiumManager says the user is not premium. Otherwise it
 * does nothing.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import com.zenbenix.simplescan.scanpdf.MainApplication
import k.PremiumManager
import w3.ActivityRegistry

class PremiumAdCheck : Function0<Unit> {
    override fun invoke() {
        val application = MainApplication.getInstance2()
        if (application != null && application.isDebugBuild() && !PremiumManager.getInstance().isPremium()) {
            ActivityRegistry.register()
        }
    }

}
