package d4

/** Answer of the share-link service: the data on success, or the error message. */
class ApiResponse<T>(val data: T? = null, val message: String? = null, val code: String? = null) {
    val isSuccessful: Boolean get() = data != null
}
