package loginmodel

/** The signed-in account's data. */
class LoginData(val email: String = "", val name: String = "")
