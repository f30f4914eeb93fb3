package ads

/** Ad loader of the legacy View screens: helps the legacy screens. */
object AdLoader {
    fun getInstance(): AdLoader = this


}
