package t4

/** Remote config of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag), keeps the values the remote config sets. */
object RemoteConfig {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    /** Whether is camera ad enabled holds; set by [setFlag]. */
    fun isCameraAdEnabled(): Boolean = flags["is_camera_ad_enabled"] ?: true

    /** Whether is reward enabled holds; set by [setFlag]. */
    fun isRewardEnabled(): Boolean = flags["is_reward_enabled"] ?: true

    fun getRewardAdId(): String = values["reward_ad_id"] as? String ?: ""

    /** Whether is banner enabled holds; set by [setFlag]. */
    fun isBannerEnabled(): Boolean = flags["is_banner_enabled"] ?: true

    /** Whether is native enabled holds; set by [setFlag]. */
    fun isNativeEnabled(): Boolean = flags["is_native_enabled"] ?: true
}
