/*
 * Follows the same pattern as the data configuration but holds a single boolean flag. sync passes
 * the spam_id key to saveToLocal, and getEnableSpamID reads it back through get(). getInstance
 * lazily creates one shared instance under the companion object's lock.
 */
package com.core.remoteconfig

import com.core.remoteconfig.base.BaseRemoteConfiguration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteLogicConfiguration private constructor() : BaseRemoteConfiguration() {
    override fun getPrefsName(): String {
        return PREFS_NAME
    }

    override fun sync(remoteConfig: FirebaseRemoteConfig) {
        remoteConfig.saveToLocal(EnableSpamID)
    }

    fun getEnableSpamID() = EnableSpamID.get()

    companion object {
        // Differs from the data configuration's prefs name, so each singleton reports its own name
        // to the base class.
        private const val PREFS_NAME = "remote_config_logic_prefs"

        @Volatile
        private var _instance: RemoteLogicConfiguration? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): RemoteLogicConfiguration {
            return synchronized(this) {
                _instance ?: RemoteLogicConfiguration().also {
                    _instance = it
                }
            }
        }
    }

    /**
     * The fallback is false, while every boolean key in RemoteDataConfiguration falls back to
     * true.
     */
    private object EnableSpamID : RemoteKeys.BooleanKey(
        "spam_id", false
    )
}
