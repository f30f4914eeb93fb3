package adconfig

/** Ad unit provider of the legacy View screens: helps the legacy screens. */
object AdUnitProvider {
    fun getInstance(): AdUnitProvider = this


}
