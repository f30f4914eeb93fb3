package network

/** Api client of the legacy View screens: helps the legacy screens. */
object ApiClient {

}
