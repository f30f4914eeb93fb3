package z3

/** Ad unit config of the legacy View screens: helps the legacy screens. */
object AdUnitConfig {
    fun getInstance(): AdUnitConfig = this


}
