package com.elrino.firstopen.template1.data.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote switches of the first-open template: whether the full-screen onboarding pages take the
 * preloaded splash native ad before loading their own.
 */
data class FOTemplate1RemoteConfig(
    val enableLogicObFull1PriorityNaSplash: Boolean,
    val enableLogicObFull2PriorityNaSplash: Boolean,
)

private const val KEY_OB_FULL_1_PRIORITY_NA_SPLASH = "logic_ob_full1_priority_na_splash"
private const val KEY_OB_FULL_2_PRIORITY_NA_SPLASH = "logic_ob_full2_priority_na_splash"

/** The current values from remote config; a key without a value reads false. */
fun getRemoteFOTemplate1Config(
    remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance(),
): FOTemplate1RemoteConfig = FOTemplate1RemoteConfig(
    enableLogicObFull1PriorityNaSplash = runCatching { remoteConfig.getBoolean(KEY_OB_FULL_1_PRIORITY_NA_SPLASH) }.getOrDefault(false),
    enableLogicObFull2PriorityNaSplash = runCatching { remoteConfig.getBoolean(KEY_OB_FULL_2_PRIORITY_NA_SPLASH) }.getOrDefault(false),
)
