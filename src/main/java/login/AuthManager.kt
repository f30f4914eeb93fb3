package login

import callback.ScanCallback

/**
 * Stand-in for the app's account service client: there is no account service here, so every login
 * answers signed out and no token is ever issued.
 */
class AuthManager {
    private var view: ScanCallback? = null

    fun attachView(view: ScanCallback) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    /** Logs this device in; answers signed out, then that the request is done. */
    fun login(deviceId: String?, packageName: String) {
        view?.onLogout()
        view?.onRequestDone()
    }
}
