/*
 * Holds feature flags, counts, timings and a default subscription-screen JSON taken from Firebase
 * Remote Config. Each setting is a private key object that pairs a parameter name with a fallback
 * value. The sync method hands every key to saveToLocal together with the fetched
 * FirebaseRemoteConfig. The public getters and properties then read each key back through get(),
 * so callers never touch the keys directly. One shared instance is created lazily through
 * getInstance.
 */
package com.core.remoteconfig

import com.core.remoteconfig.base.BaseRemoteConfiguration
import com.core.remoteconfig.params.RemoteValue
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteDataConfiguration private constructor() : BaseRemoteConfiguration() {
    override fun getPrefsName(): String {
        return PREFS_NAME
    }

    /**
     * Passes each of the thirteen key objects below to saveToLocal with the fetched config; a new
     * key is only included if it is also listed here.
     */
    override fun sync(remoteConfig: FirebaseRemoteConfig) {
        remoteConfig.saveToLocal(SubIconTopBar)
        remoteConfig.saveToLocal(InAppUpdateOptionalUpdateTimesShow)
        remoteConfig.saveToLocal(InAppUpdateTypeUpdateApp)
        remoteConfig.saveToLocal(NotiFileNew)
        remoteConfig.saveToLocal(LogicPhotoScan)
        remoteConfig.saveToLocal(NumberGen)
        remoteConfig.saveToLocal(EnableTimeStampInServer)
        remoteConfig.saveToLocal(TimePushNotificationEnhance)
        remoteConfig.saveToLocal(LogicPalmistry)
        remoteConfig.saveToLocal(UiFeatureHome)
        remoteConfig.saveToLocal(FoLogicAdSplash)
        remoteConfig.saveToLocal(TimeToCloseSplash)
        remoteConfig.saveToLocal(TimeShowResume)
    }

    fun getSubIconTopBar() = SubIconTopBar.get()

    /**
     * The stored Long is narrowed with toInt, so a remote value outside the Int range wraps
     * instead of failing; the fallback of 1 converts unchanged.
     */
    fun getInAppUpdateTimeShow() = InAppUpdateOptionalUpdateTimesShow.get().toInt()

    fun getInAppUpdateType() = InAppUpdateTypeUpdateApp.get()

    fun isNotiFileNew() = NotiFileNew.get()

    fun getLogicPhotoScan() = LogicPhotoScan.get()

    fun getNumberGen() = NumberGen.get()

    fun getEnableTimeStampInServer() = EnableTimeStampInServer.get()

    /**
     * Also narrowed with toInt, so the fallback of 12 stays 12.
     */
    fun getTimePushNotificationEnhance() = TimePushNotificationEnhance.get().toInt()

    fun getEnablePalmistry() = LogicPalmistry.get()

    fun getUiNewFeatureHome() = UiFeatureHome.get()

    /**
     * Typed as the RemoteValue enum rather than a raw string; the key's fallback is ONLY_INTER.
     */
    val foLogicAdSplash: RemoteValue.FoLogicAdSplashValue
        get() = FoLogicAdSplash.get()

    /** Seconds before the close button of the splash full-screen native ad shows. */
    val timeToCloseSplash: Long
        get() = TimeToCloseSplash.get()

    /** Seconds before the close button of the resume full-screen native ad shows. */
    val timeShowResume: Long
        get() = TimeShowResume.get()

    companion object {
        private const val PREFS_NAME = "remote_config_data_prefs"

        // The raw string is not trimmed, so its leading newline and indentation are part of the
        // value; JSON parsing ignores that whitespace. It is the fallback for SubIconTopBar.
        const val VALUE_DEFAULT_SUB_TOP_BAR_JSON = """
        {
            "headline": "UNLOCK ACCESS TO ALL FEATURES",
            "feature_content": [
                "Unlimited documents",
                "No Watermarks",
                "E-Signature"
            ],
            "list_subs": [
                "docscan.vip.weekly1",
                "docscan.vip.monthly1",
                "docscan.vip.lifetime2"
            ],
            "best_offer": "docscan.vip.monthly1"
        }
    """

        @Volatile
        private var _instance: RemoteDataConfiguration? = null

        // Both @Synchronized and synchronized(this) lock the companion object, and the nested lock
        // is reentrant. The null check and the creation therefore run as one step, so at most one
        // instance is built.
        @JvmStatic
        @Synchronized
        fun getInstance(): RemoteDataConfiguration {
            return synchronized(this) {
                _instance ?: RemoteDataConfiguration().also {
                    _instance = it
                }
            }
        }
    }

    /**
     * The keys are private, so callers reach their values only through the getters above.
     */
    private data object SubIconTopBar : RemoteKeys.StringKey(
        "sub_icon_top_bar", VALUE_DEFAULT_SUB_TOP_BAR_JSON
    )

    private data object InAppUpdateOptionalUpdateTimesShow : RemoteKeys.LongKey(
        "optional_update_times_show", 1
    )

    private data object InAppUpdateTypeUpdateApp : RemoteKeys.StringKey(
        "update_app", "off_pop_up_update"
    )

    private object NotiFileNew : RemoteKeys.BooleanKey("noti_file_new", true)

    private data object LogicPhotoScan : RemoteKeys.BooleanKey("logic_photo_scan", true)

    private data object NumberGen : RemoteKeys.LongKey("number_gen", 2)

    private data object EnableTimeStampInServer : RemoteKeys.BooleanKey(
        "timestamp_from_server", true
    )

    private data object TimePushNotificationEnhance : RemoteKeys.LongKey(
        "time_push_noti_enhance", 12
    )

    private data object LogicPalmistry : RemoteKeys.BooleanKey(
        "logic_palmistry", true
    )

    private data object UiFeatureHome : RemoteKeys.BooleanKey(
        "ui_home", true
    )

    private data object FoLogicAdSplash : RemoteKeys.StringEnumKey<RemoteValue.FoLogicAdSplashValue>(
        "fo_logic_ad_splash", RemoteValue.FoLogicAdSplashValue.ONLY_INTER
    )

    private data object TimeToCloseSplash : RemoteKeys.LongKey("time_to_close_splash", 3)

    private data object TimeShowResume : RemoteKeys.LongKey("time_show_resume", 5)

}
