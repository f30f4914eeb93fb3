package ads

/** Ad loader of the legacy View screens: helps the legacy screens. */
object AdLoader {
    fun getInstance(): AdLoader = this

    /** Requests a banner for [context]'s screen: as with [AdController], none fills. */
    fun loadBanner(context: android.content.Context, adUnitId: String?) {
        AdController.loadBanner(context, adUnitId)
    }


}
