package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote config helper of the legacy View screens: helps the legacy screens. */
object RemoteConfigHelper {
    fun getInstance(): RemoteConfigHelper = this

    /** The remote config value of [key] as text (the in-app default when none was fetched). */
    fun getString(key: String): String? = FirebaseRemoteConfig.getInstance().getString(key)
}
