package loginmodel

/** The signed-in account's data, with the token of its session. */
class LoginData(val email: String = "", val name: String = "", private val token: LoginToken? = null) {
    fun getToken(): LoginToken? = token
}
