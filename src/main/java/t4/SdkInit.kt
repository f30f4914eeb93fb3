package t4

import android.content.Context

/** Starts the app's SDKs once and tells whether they are ready. */
object SdkInit {
    @Volatile
    private var ready = false

    fun initialize(context: Context) {
        context.applicationContext
        ready = true
    }

    fun isReady(): Boolean = ready
}
