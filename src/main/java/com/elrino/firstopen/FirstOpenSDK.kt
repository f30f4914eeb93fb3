package com.elrino.firstopen

import android.app.Application
import com.elrino.firstopen.core.data.prefs.FOPrefsManager
import com.elrino.firstopen.template1.FODirection

/** Entry point of the first-open flow: set up once per process, holds the current direction. */
object FirstOpenSDK {
    /** Where the splash goes next. */
    var foDirection: FODirection = FODirection()
        private set

    fun init(application: Application) {
        FOPrefsManager.init(application)
    }

    fun updateFODirection(direction: FODirection) {
        foDirection = direction
    }
}
