package network

/** Answer of the account service: the data on success, or the error message. */
class ApiResponse<T>(val data: T? = null, val message: String? = null) {
    val isSuccessful: Boolean get() = data != null
}
