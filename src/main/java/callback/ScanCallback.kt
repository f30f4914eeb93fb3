package callback

import loginmodel.LoginData
import loginmodel.LoginResult
import network.ApiResponse

/** The home screen's view of its session and of the account service ([login.AuthManager]). */
interface ScanCallback {
    /** A usage session started with this id. */
    fun onSessionStart(sessionId: String?)

    fun onPaused()

    /** A request to the account service ended, whatever its answer. */
    fun onRequestDone()

    fun onLoginResult(result: LoginResult?)

    /** No account is signed in: the stored token is dropped. */
    fun onLogout()

    /** The signed-in account's data arrived. */
    fun onAdLoaded(ad: ApiResponse<LoginData>?)
}
