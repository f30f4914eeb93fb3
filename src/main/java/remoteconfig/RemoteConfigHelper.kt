package remoteconfig

/** Remote config helper of the legacy View screens: helps the legacy screens. */
object RemoteConfigHelper {
    fun getInstance(): RemoteConfigHelper = this


}
