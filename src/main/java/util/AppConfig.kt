package util

/** App config of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag), keeps the values the remote config sets. */
object AppConfig {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    fun getTimeoutAdSplash(): Long = values["timeout_ad_splash"] as? Long ?: 0L

    /** Whether is status bar styled holds; set by [setFlag]. */
    fun isStatusBarStyled(): Boolean = flags["is_status_bar_styled"] ?: true

    /** Whether use main v1 holds; set by [setFlag]. */
    fun useMainV1(): Boolean = flags["use_main_v1"] ?: true

    fun setAdInterstitialViewFile(enabled: Boolean) {
        flags["ad_interstitial_view_file"] = enabled
    }

    fun setAdInterstitialSplash(enabled: Boolean) {
        flags["ad_interstitial_splash"] = enabled
    }

    fun setInterSplashOtherApp(enabled: Boolean) {
        flags["inter_splash_other_app"] = enabled
    }

    fun setInterstitialTutorial(enabled: Boolean) {
        flags["interstitial_tutorial"] = enabled
    }

    fun setInterDoneCropImage(enabled: Boolean) {
        flags["inter_done_crop_image"] = enabled
    }

    fun setAdsInterDoneOcr(enabled: Boolean) {
        flags["ads_inter_done_ocr"] = enabled
    }

    fun setAdNativeMain(enabled: Boolean) {
        flags["ad_native_main"] = enabled
    }

    fun setNativeExit(enabled: Boolean) {
        flags["native_exit"] = enabled
    }

    fun setNativeLanguage(enabled: Boolean) {
        flags["native_language"] = enabled
    }

    fun setAdBanner(enabled: Boolean) {
        flags["ad_banner"] = enabled
    }

    fun setNativeScanSuccess(enabled: Boolean) {
        flags["native_scan_success"] = enabled
    }

    fun setInterHistoryOcr(enabled: Boolean) {
        flags["inter_history_ocr"] = enabled
    }

    fun setAdsDetailDocument(arg: String?) {
        values["ads_detail_document"] = arg
    }

    fun setHomepageUpdateNewUi(arg: Any?) {
        values["homepage_update_new_ui"] = arg
    }

    fun setDetailDocumentUi(arg: Any?) {
        values["detail_document_ui"] = arg
    }

    fun setRemoteAutoDetect(arg: Any?) {
        values["remote_auto_detect"] = arg
    }

    fun setRemoteFilter(arg: Any?) {
        values["remote_filter"] = arg
    }

    fun setTimeoutAdSplash(value: Long) {
        values["timeout_ad_splash"] = value
    }

    fun getAdsSplashKey(): String = values["ads_splash_key"] as? String ?: ""

    fun setAdsSplashShowType(arg: Any?) {
        values["ads_splash_show_type"] = arg
    }

    fun setAdsBannerHomeDown(enabled: Boolean) {
        flags["ads_banner_home_down"] = enabled
    }

    fun setPrimaryToggle(enabled: Boolean) {
        flags["primary_toggle"] = enabled
    }

    fun getPrimaryToggleKey(): String = values["primary_toggle_key"] as? String ?: ""

    fun setSecondaryToggle(enabled: Boolean) {
        flags["secondary_toggle"] = enabled
    }

    fun getSecondaryToggleKey(): String = values["secondary_toggle_key"] as? String ?: ""

    fun setPopupSubUi(arg: Any?) {
        values["popup_sub_ui"] = arg
    }

    fun setShareFileUi(arg: Any?) {
        values["share_file_ui"] = arg
    }

    fun setCameraScanRedesign(arg: Any?) {
        values["camera_scan_redesign"] = arg
    }

    fun setAdBannerResize(enabled: Boolean) {
        flags["ad_banner_resize"] = enabled
    }

    fun setAdBannerFilter(enabled: Boolean) {
        flags["ad_banner_filter"] = enabled
    }

    fun setConnectFileGgdrive(arg: String?) {
        values["connect_file_ggdrive"] = arg
    }

    fun setFirstOpenLanguages(arg: String?) {
        values["first_open_languages"] = arg
    }

    fun setBannerOnboarding(enabled: Boolean) {
        flags["banner_onboarding"] = enabled
    }

    fun setRewardSave(enabled: Boolean) {
        flags["reward_save"] = enabled
    }

    fun setSplashAdLoading(arg: String?) {
        values["splash_ad_loading"] = arg
    }

    fun setNativeTutorial(enabled: Boolean) {
        flags["native_tutorial"] = enabled
    }

    fun setTrialSubPopUp(enabled: Boolean) {
        flags["trial_sub_pop_up"] = enabled
    }

    fun setInterSplashHighFloor(arg: String?) {
        values["inter_splash_high_floor"] = arg
    }

    /** Whether is native ad enabled holds; set by [setFlag]. */
    fun isNativeAdEnabled(): Boolean = flags["is_native_ad_enabled"] ?: true

    fun getAppVariant(): String = values["app_variant"] as? String ?: ""

    fun getInterSplashLoadMode(): String = values["inter_splash_load_mode"] as? String ?: ""

    fun getOpenSplashLoadMode(): String = values["open_splash_load_mode"] as? String ?: ""

    /** Whether is banner enabled holds; set by [setFlag]. */
    fun isBannerEnabled(): Boolean = flags["is_banner_enabled"] ?: true

    /** Whether use crop v2 holds; set by [setFlag]. */
    fun useCropV2(): Boolean = flags["use_crop_v2"] ?: true

    /** Whether is native exit enabled holds; set by [setFlag]. */
    fun isNativeExitEnabled(): Boolean = flags["is_native_exit_enabled"] ?: true

    /** Whether is interstitial enabled holds; set by [setFlag]. */
    fun isInterstitialEnabled(): Boolean = flags["is_interstitial_enabled"] ?: true

    /** Fetches the remote config and activates it for the next reads. */
    fun fetch() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }
}
