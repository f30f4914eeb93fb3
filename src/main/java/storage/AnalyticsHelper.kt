package storage

/** Analytics helper of the legacy View screens: helps the legacy screens. */
object AnalyticsHelper {
    fun getInstance(): AnalyticsHelper = this


}
