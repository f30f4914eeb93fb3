package adconfig

/** Ad config holder of the legacy View screens: helps the legacy screens. */
object AdConfigHolder {
    fun getInstance(): AdConfigHolder = this


}
