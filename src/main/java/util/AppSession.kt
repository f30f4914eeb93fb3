package util

import callback.ScanCallback
import java.util.UUID

/** The usage session of the home screen: a new one starts each time a home screen attaches. */
object AppSession {
    /** Id of the session started last, or null before any. */
    var sessionId: String? = null
        private set

    fun getInstance(): AppSession = this

    /** Starts a new session and tells [callback] its id. */
    fun attach(callback: ScanCallback) {
        val id = UUID.randomUUID().toString()
        sessionId = id
        callback.onSessionStart(id)
    }
}
