// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigException. This is a
// stand-in: a remote config error with its code.
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

/** Stand-in remote config error. */
class FirebaseRemoteConfigException(message: String, val code: Code) : FirebaseException(message) {
    /** Error codes. */
    enum class Code { UNKNOWN, CONFIG_UPDATE_STREAM_ERROR, CONFIG_UPDATE_UNAVAILABLE }
}
