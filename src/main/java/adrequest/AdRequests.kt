package adrequest

/** Ad requests of the legacy View screens: helps the legacy screens. */
object AdRequests {

}
