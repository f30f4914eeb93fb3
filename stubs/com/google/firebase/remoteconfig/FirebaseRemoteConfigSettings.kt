// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings. This is a
// stand-in: fetch settings (kept, unused: there is no fetching).
package com.google.firebase.remoteconfig

/** Stand-in fetch settings. */
class FirebaseRemoteConfigSettings private constructor(
    val fetchTimeoutInSeconds: Long,
    val minimumFetchIntervalInSeconds: Long,
) {
    /** Builds [FirebaseRemoteConfigSettings]. */
    class Builder {
        private var fetchTimeout = 60L
        private var minimumFetchInterval = 43200L

        fun setFetchTimeoutInSeconds(seconds: Long): Builder = apply { fetchTimeout = seconds }

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { minimumFetchInterval = seconds }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(fetchTimeout, minimumFetchInterval)
    }
}
