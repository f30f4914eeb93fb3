package com.core.remoteconfig

import com.core.remoteconfig.base.BaseRemoteConfiguration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteDataConfiguration private constructor() : BaseRemoteConfiguration() {
    override fun getPrefsName(): String {
        return PREFS_NAME
    }

    /**
     * Copies each key from the fetched remote config into local prefs. A key declared below but
     * missing from this list is never saved here.
     */
    override fun sync(remoteConfig: FirebaseRemoteConfig) {
        saveToLocal(remoteConfig, SubIconTopBar)
        saveToLocal(remoteConfig, InAppUpdateOptionalUpdateTimesShow)
        saveToLocal(remoteConfig, InAppUpdateTypeUpdateApp)
        saveToLocal(remoteConfig, NotiFileNew)
        saveToLocal(remoteConfig, LogicPhotoScan)
        saveToLocal(remoteConfig, NumberGen)
        saveToLocal(remoteConfig, EnableTimeStampInServer)
        saveToLocal(remoteConfig, TimePushNotificationEnhance)
        saveToLocal(remoteConfig, LogicPalmistry)
        saveToLocal(remoteConfig, UiFeatureHome)
    }

    fun getSubIconTopBar() = get(SubIconTopBar)

    /**
     * The key stores a Long. toInt keeps only the low 32 bits, so a value beyond Int range wraps
     * instead of failing.
     */
    fun getInAppUpdateTimeShow() = get(InAppUpdateOptionalUpdateTimesShow).toInt()

    fun getInAppUpdateType() = get(InAppUpdateTypeUpdateApp)

    fun isNotiFileNew() = get(NotiFileNew)

    fun getLogicPhotoScan() = get(LogicPhotoScan)

    fun getNumberGen() = get(NumberGen)

    fun getEnableTimeStampInServer() = get(EnableTimeStampInServer)

    /**
     * The default is 12. Like the update-times getter, this narrows Long to Int and wraps on
     * overflow.
     */
    fun getTimePushNotificationEnhance() = get(TimePushNotificationEnhance).toInt()

    fun getEnablePalmistry() = get(LogicPalmistry)

    fun getUiNewFeatureHome() = get(UiFeatureHome)

    companion object {
        private const val PREFS_NAME = "remote_config_data_prefs"

        // This raw string is not trimmed, so its newlines and indentation are kept. "best_offer"
        // matches an entry of "list_subs".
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

        @JvmStatic
        @Synchronized
        fun getInstance(): RemoteDataConfiguration {
            // This is the same lock that @Synchronized already holds. It is re-entrant, so the
            // nested lock cannot deadlock. The first call creates the instance and later calls
            // return it.
            return synchronized(this) {
                _instance ?: RemoteDataConfiguration().also {
                    _instance = it
                }
            }
        }
    }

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

}
