package com.core.remoteconfig.initializer

import android.content.Context
import com.core.remoteconfig.RemoteAdsConfiguration
import com.core.remoteconfig.RemoteDataConfiguration
import com.core.remoteconfig.RemoteLogicConfiguration
import com.core.remoteconfig.RemoteUiConfiguration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteInitializer {

    /**
     * Both methods visit the same four configurations in the same order, so a new configuration
     * must be added to both.
     */
    @JvmStatic
    fun init(context: Context) {
        RemoteUiConfiguration.instance.init(context)
        RemoteAdsConfiguration.instance.init(context)
        RemoteDataConfiguration.instance.init(context)
        RemoteLogicConfiguration.instance.init(context)
    }

    /**
     * Every configuration is handed the same FirebaseRemoteConfig.
     */
    @JvmStatic
    fun syncWithRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        RemoteUiConfiguration.instance.sync(remoteConfig)
        RemoteAdsConfiguration.instance.sync(remoteConfig)
        RemoteDataConfiguration.instance.sync(remoteConfig)
        RemoteLogicConfiguration.instance.sync(remoteConfig)
    }

}
