/*
 * Sends start-up and refresh calls to the four remote configuration classes: UI, ads, data and
 * logic. Each method calls them in that same fixed order. init hands each class a Context, and
 * syncWithRemoteConfig hands each one a FirebaseRemoteConfig. @JvmStatic lets Java callers use
 * both as static methods.
 */
package com.core.remoteconfig.initializer

import android.content.Context
import com.core.remoteconfig.RemoteAdsConfiguration
import com.core.remoteconfig.RemoteDataConfiguration
import com.core.remoteconfig.RemoteLogicConfiguration
import com.core.remoteconfig.RemoteUiConfiguration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteInitializer {

    /**
     * Passes the same Context to each class's init, UI first and logic last.
     */
    @JvmStatic
    fun init(context: Context) {
        RemoteUiConfiguration.getInstance().init(context)
        RemoteAdsConfiguration.getInstance().init(context)
        RemoteDataConfiguration.getInstance().init(context)
        RemoteLogicConfiguration.getInstance().init(context)
    }

    /**
     * Hands one FirebaseRemoteConfig instance to each class's sync, in the same order as init.
     */
    @JvmStatic
    fun syncWithRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        RemoteUiConfiguration.getInstance().sync(remoteConfig)
        RemoteAdsConfiguration.getInstance().sync(remoteConfig)
        RemoteDataConfiguration.getInstance().sync(remoteConfig)
        RemoteLogicConfiguration.getInstance().sync(remoteConfig)
    }

}
