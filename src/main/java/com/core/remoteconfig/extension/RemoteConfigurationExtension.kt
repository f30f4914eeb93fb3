/*
 * Top-level getters that call each remote configuration class's getInstance() on every read
 * instead of caching the result in a field.
 */
package com.core.remoteconfig.extension

import com.core.remoteconfig.RemoteAdsConfiguration
import com.core.remoteconfig.RemoteDataConfiguration
import com.core.remoteconfig.RemoteLogicConfiguration
import com.core.remoteconfig.RemoteUiConfiguration

val remoteData get() = RemoteDataConfiguration.getInstance()
val remoteAds get() = RemoteAdsConfiguration.getInstance()
val remoteLogic get() = RemoteLogicConfiguration.getInstance()
val remoteUi get() = RemoteUiConfiguration.getInstance()
