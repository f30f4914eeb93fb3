// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListener. This is a stand-in: the
// real-time update callback (the stand-in never fires it).
package com.google.firebase.remoteconfig

/** Stand-in real-time config listener. */
interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}
