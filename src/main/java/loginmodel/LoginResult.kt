package loginmodel

/** Answer of the account service to a login. */
class LoginResult(private val data: LoginData? = null) {
    fun getData(): LoginData? = data
}

/** The token the account service issues on login. */
class LoginToken(private val accessToken: String) {
    fun getAccessToken(): String = accessToken
}
