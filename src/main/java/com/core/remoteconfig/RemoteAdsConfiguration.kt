package com.core.remoteconfig

import com.core.remoteconfig.base.BaseRemoteConfiguration
import com.core.remoteconfig.params.RemoteValue
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Singleton holding the ad-related remote keys. The constructor is private, so getInstance is the
 * only way to obtain it. Every key object is private, so the getters below and sync are the only
 * code in this class that reads or stores them.
 */
class RemoteAdsConfiguration private constructor() : BaseRemoteConfiguration() {
    /**
     * Each key pairs a remote parameter name with a typed value. Changing a name string changes
     * which parameter is read and stored. The Kotlin object name is only used inside this file.
     */
    private data object NativeImportPhoto : RemoteKeys.BooleanKey("native_import_photo", true)
    private data object EnableNativeFile : RemoteKeys.BooleanKey("native_file", true)
    private data object InterOpenFile : RemoteKeys.BooleanKey("inter_open_file", true)
    private data object EnableLfoDupHighFloor : RemoteKeys.BooleanKey("lfo_dup_highfloor", false)
    private data object EnableTutorialHighFloor :
        RemoteKeys.BooleanKey("native_tutorial_revamp_highfloor", false)

    private data object EnableInterstitialSplashHighFloor :
        RemoteKeys.BooleanKey("inter_splash_hl_flow", true)

    private data object EnableNativeLFOHighFloor : RemoteKeys.BooleanKey("native_lfo1_hl_flow", true)
    private data object EnableNativeFullScreen : RemoteKeys.BooleanKey("native_full_screen", true)
    private data object EnableNativeTutorial : RemoteKeys.BooleanKey("native_tutorial_revamp", false)
    private data object EnableNativeTutorial2 : RemoteKeys.BooleanKey("native_tutorial_2_revamp", false)
    private data object EnableNativeTutorial3 : RemoteKeys.BooleanKey("native_tutorial_3_revamp", false)
    private data object EnableNativeLanguage : RemoteKeys.BooleanKey("native_language_revamp", false)
    private data object EnableNativeLanguageDup :
        RemoteKeys.BooleanKey("native_language_dup_revamp", false)

    private data object EnableNativeResult : RemoteKeys.BooleanKey("native_result_revamp", false)
    private data object EnableBannerSplash : RemoteKeys.BooleanKey("banner_splash_revamp", true)
    private data object EnableBannerReadFile :
        RemoteKeys.BooleanKey("banner_read_file_revamp", false)

    private data object EnableBannerEdit : RemoteKeys.BooleanKey("banner_edit_revamp", false)
    private data object EnableBannerCollapseHome :
        RemoteKeys.BooleanKey("collap_banner_home", true)

    private data object EnableBanner : RemoteKeys.BooleanKey("banner_revamp", false)
    private data object EnableBannerCameraScan :
        RemoteKeys.BooleanKey("banner_camera_scan_revamp", false)

    private data object EnableInterstitialSave :
        RemoteKeys.BooleanKey("inter_save_revamp", true)

    private data object EnableInterstitialSplash :
        RemoteKeys.BooleanKey("inter_splash_revamp", true)

    private data object EnableNativeOnboarding1HighFloor :
        RemoteKeys.BooleanKey("native_ob1_revamp_2floor", true)

    private data object EnableNativeOnboarding2HighFloor :
        RemoteKeys.BooleanKey("native_ob2_revamp_2floor", true)

    private data object EnableNativeOnboarding3HighFloor :
        RemoteKeys.BooleanKey("native_ob3_revamp_2floor", true)

    private data object EnableNativeFullHighFloor :
        RemoteKeys.BooleanKey("native_full_2floor", true)

    private data object NativeLFOResistMeta :
        RemoteKeys.StringEnumKey<RemoteValue.NativeResistMeta>(
            "native_lfo_resist_meta_new",
            RemoteValue.NativeResistMeta.META_ONLY
        )

    private data object NativeOnboardingResistMeta :
        RemoteKeys.StringEnumKey<RemoteValue.NativeResistMeta>(
            "native_ob_resist_meta_new",
            RemoteValue.NativeResistMeta.META_ONLY
        )

    /**
     * Unlike the LFO and onboarding resist-meta keys, which start from META_ONLY, this one starts
     * from FULL_LAYOUT_ADMOB.
     */
    private data object NativeFullScreenResistMeta :
        RemoteKeys.StringEnumKey<RemoteValue.NativeResistMeta>(
            "ui_native_full_resist_meta",
            RemoteValue.NativeResistMeta.FULL_LAYOUT_ADMOB
        )

    private data object InterStepOpenFile : RemoteKeys.LongKey("inter_step_open_file", 2L)
    private data object EnableAutoScrollNFS : RemoteKeys.BooleanKey("auto_scroll_native_fullscr", true)
    private data object LayoutAdObd : RemoteKeys.StringEnumKey<RemoteValue.LayoutAdObd>(
        "layout_ad_obd",
        RemoteValue.LayoutAdObd.TOP
    )

    private data object EnableLFO3HighFloor :
        RemoteKeys.BooleanKey("native_language_revamp_3_2floor", true)

    private data object EnableInterOtherApp :
        RemoteKeys.BooleanKey("inter_other_app", false)

    private data object EnableBannerOb23 :
        RemoteKeys.BooleanKey("banner_obd23", true)

    private data object EnableBannerHighFloorOb23 :
        RemoteKeys.BooleanKey("banner_obd23_high", true)

    private data object EnableReloadNativeBottomSheet :
        RemoteKeys.BooleanKey("fo_logic_reload_native_media_bottomsheet", true)

    private data object EnableRewardPhotoScan2 :
        RemoteKeys.BooleanKey("reward_photo_scan_2", true)

    private data object EnableRewardPhotoScan :
        RemoteKeys.BooleanKey("reward_photo_scan", true)

    private data object EnableNativeLoading :
        RemoteKeys.BooleanKey("native_loading", true)

    private data object LocationInterSave :
        RemoteKeys.StringEnumKey<RemoteValue.LocationInterSave>(
            "location_inter_save",
            RemoteValue.LocationInterSave.SELECT_PHOTO
        )

    private data object EnableNativeUninstall :
        RemoteKeys.BooleanKey("native_uninstall", true)

    private data object EnableNativeUninstall2ID :
        RemoteKeys.BooleanKey("native_uninstall_2ID", true)

    private data object EnableNativeReason :
        RemoteKeys.BooleanKey("native_reason", true)

    private data object EnableNativeReason2ID :
        RemoteKeys.BooleanKey("native_reason_2ID", true)

    private data object EnableInterBack :
        RemoteKeys.BooleanKey("inter_back", true)

    private data object NativePalmistry : RemoteKeys.BooleanKey("native_palmistry", true)
    private data object RewardPalmistry : RemoteKeys.BooleanKey("reward_palmistry", true)
    /**
     * The Int literal 3 is widened to Long to fit LongKey.
     */
    private data object NumberGenPalmistry : RemoteKeys.LongKey("number_gen_palmistry", 3)
    private data object FoNativeOnboarding1 : RemoteKeys.BooleanKey("fo_native_onboarding1", true)
    private data object FoNativeOnboarding2 : RemoteKeys.BooleanKey("fo_native_onboarding2", false)
    private data object FoNativeOnboarding3 : RemoteKeys.BooleanKey("fo_native_onboarding3", false)

    /**
     * Each getter calls get on every access, and nothing is cached in this class.
     */
    val enableNativeImportPhoto: Boolean
        get() = get(NativeImportPhoto)

    val enableNativeFile: Boolean
        get() = get(EnableNativeFile)

    val enableInterOpenFile: Boolean
        get() = get(InterOpenFile)

    val enableNativeLanguageDup: Boolean
        get() = get(EnableNativeLanguageDup)

    val enableNativeLFOHighFloor: Boolean
        get() = get(EnableNativeLFOHighFloor)

    val enableNativeOnboarding1HighFloor: Boolean
        get() = get(EnableNativeOnboarding1HighFloor)

    val enableNativeOnboarding2HighFloor: Boolean
        get() = get(EnableNativeOnboarding2HighFloor)

    val enableNativeOnboarding3HighFloor: Boolean
        get() = get(EnableNativeOnboarding3HighFloor)

    val enableNativeFullHighFloor: Boolean
        get() = get(EnableNativeFullHighFloor)

    val nativeLFOResistMeta: RemoteValue.NativeResistMeta
        get() = get(NativeLFOResistMeta)

    val nativeOnboardingResistMeta: RemoteValue.NativeResistMeta
        get() = get(NativeOnboardingResistMeta)

    val nativeFullScreenResistMeta: RemoteValue.NativeResistMeta
        get() = get(NativeFullScreenResistMeta)

    /**
     * The stored value is a Long narrowed with toInt(), which keeps only the low 32 bits. For
     * example, 4294967298 (2^32 + 2) reads as 2, and values above Int.MAX_VALUE can come out
     * negative.
     */
    val interStepOpenFile: Int
        get() = get(InterStepOpenFile).toInt()

    val enableAutoScrollNFS: Boolean
        get() = get(EnableAutoScrollNFS)

    val enableLfoDupHighFloor: Boolean
        get() = get(EnableLfoDupHighFloor)

    val enableTutorialHighFloor: Boolean
        get() = get(EnableTutorialHighFloor)

    val enableInterstitialSplashHighFloor: Boolean
        get() = get(EnableInterstitialSplashHighFloor)

    /**
     * Reads the "native_full_screen" key, despite the onboarding wording in the property name.
     */
    val enableNativeOnboardingFullScreen: Boolean
        get() = get(EnableNativeFullScreen)

    /**
     * The three onboarding properties read the tutorial keys "native_tutorial_revamp",
     * "native_tutorial_2_revamp" and "native_tutorial_3_revamp" in that order.
     */
    val enableNativeOnboarding: Boolean
        get() = get(EnableNativeTutorial)

    val enableNativeOnboarding2: Boolean
        get() = get(EnableNativeTutorial2)

    val enableNativeOnboarding3: Boolean
        get() = get(EnableNativeTutorial3)

    val enableNativeLanguage: Boolean
        get() = get(EnableNativeLanguage)

    val enableNativeResult: Boolean
        get() = get(EnableNativeResult)

    val enableBannerSplash: Boolean
        get() = get(EnableBannerSplash)

    val enableBannerReadFile: Boolean
        get() = get(EnableBannerReadFile)

    val enableBannerEdit: Boolean
        get() = get(EnableBannerEdit)

    val enableBanner: Boolean
        get() = get(EnableBanner)

    val enableBannerCameraScan: Boolean
        get() = get(EnableBannerCameraScan)

    val enableInterstitialSave: Boolean
        get() = get(EnableInterstitialSave)

    val enableInterstitialSplash: Boolean
        get() = get(EnableInterstitialSplash)

    val enableBannerCollapseHome: Boolean
        get() = get(EnableBannerCollapseHome)

    val layoutAdObd: RemoteValue.LayoutAdObd
        get() = get(LayoutAdObd)

    /**
     * Behaves like the property getters, but is exposed as a function.
     */
    fun isEnableLFO3HighFloor(): Boolean {
        return get(EnableLFO3HighFloor)
    }

    fun isEnableInterOtherApp(): Boolean {
        return get(EnableInterOtherApp)
    }

    val enableBannerOb23: Boolean
        get() = get(EnableBannerOb23)

    val enableBannerHighFloorOb23: Boolean
        get() = get(EnableBannerHighFloorOb23)

    val enableReloadNativeBottomSheet: Boolean
        get() = get(EnableReloadNativeBottomSheet)

    val enableRewardPhotoScan2: Boolean
        get() = get(EnableRewardPhotoScan2)

    val enableRewardPhotoScan: Boolean
        get() = get(EnableRewardPhotoScan)

    val enableNativeLoading: Boolean
        get() = get(EnableNativeLoading)

    val locationInterSave: RemoteValue.LocationInterSave
        get() = get(LocationInterSave)

    val enableNativeUninstall: Boolean
        get() = get(EnableNativeUninstall)

    val enableNativeUninstall2ID: Boolean
        get() = get(EnableNativeUninstall2ID)

    val enableNativeReason: Boolean
        get() = get(EnableNativeReason)

    val enableNativeReason2ID: Boolean
        get() = get(EnableNativeReason2ID)

    val enableInterBack: Boolean
        get() = get(EnableInterBack)

    val enableNativePalmistry: Boolean
        get() = get(NativePalmistry)

    val enableRewardPalmistry: Boolean
        get() = get(RewardPalmistry)

    /**
     * Returned as a Long without narrowing, unlike interStepOpenFile.
     */
    val numberGenPalmistry: Long
        get() = get(NumberGenPalmistry)

    val foNativeOnboarding1: Boolean
        get() = get(FoNativeOnboarding1)

    val foNativeOnboarding2: Boolean
        get() = get(FoNativeOnboarding2)

    val foNativeOnboarding3: Boolean
        get() = get(FoNativeOnboarding3)

    /**
     * Gives this configuration its own preferences name, separate from other
     * BaseRemoteConfiguration subclasses.
     */
    override val prefsName: String
        get() = PREFS_NAME

    /**
     * Copies each listed key from the fetched FirebaseRemoteConfig through saveToLocal. A key
     * declared above but left out of this list is never passed to saveToLocal here. Its getter
     * then keeps reading whatever get returns without a save from this method. When adding a key,
     * add both a getter and a line here.
     */
    override fun sync(remoteConfig: FirebaseRemoteConfig) {
        saveToLocal(remoteConfig, NativeImportPhoto)
        saveToLocal(remoteConfig, EnableNativeFile)
        saveToLocal(remoteConfig, InterOpenFile)

        saveToLocal(remoteConfig, EnableLfoDupHighFloor)
        saveToLocal(remoteConfig, EnableTutorialHighFloor)
        saveToLocal(remoteConfig, EnableInterstitialSplashHighFloor)
        saveToLocal(remoteConfig, EnableNativeLFOHighFloor)
        saveToLocal(remoteConfig, EnableNativeFullScreen)
        saveToLocal(remoteConfig, EnableNativeTutorial)
        saveToLocal(remoteConfig, EnableNativeTutorial2)
        saveToLocal(remoteConfig, EnableNativeTutorial3)
        saveToLocal(remoteConfig, EnableNativeLanguage)
        saveToLocal(remoteConfig, EnableNativeLanguageDup)
        saveToLocal(remoteConfig, EnableNativeResult)
        saveToLocal(remoteConfig, EnableBannerSplash)
        saveToLocal(remoteConfig, EnableBannerReadFile)
        saveToLocal(remoteConfig, EnableBannerEdit)
        saveToLocal(remoteConfig, EnableBannerCollapseHome)
        saveToLocal(remoteConfig, EnableBanner)
        saveToLocal(remoteConfig, EnableBannerCameraScan)
        saveToLocal(remoteConfig, EnableInterstitialSave)
        saveToLocal(remoteConfig, EnableInterstitialSplash)
        saveToLocal(remoteConfig, EnableNativeOnboarding1HighFloor)
        saveToLocal(remoteConfig, EnableNativeOnboarding2HighFloor)
        saveToLocal(remoteConfig, EnableNativeOnboarding3HighFloor)
        saveToLocal(remoteConfig, EnableNativeFullHighFloor)

        // The enum-typed keys go through the same saveToLocal call as the Boolean and Long keys.
        saveToLocal(remoteConfig, NativeLFOResistMeta)
        saveToLocal(remoteConfig, NativeOnboardingResistMeta)
        saveToLocal(remoteConfig, NativeFullScreenResistMeta)
        saveToLocal(remoteConfig, InterStepOpenFile)
        saveToLocal(remoteConfig, EnableAutoScrollNFS)
        saveToLocal(remoteConfig, LayoutAdObd)
        saveToLocal(remoteConfig, EnableLFO3HighFloor)
        saveToLocal(remoteConfig, EnableInterOtherApp)
        saveToLocal(remoteConfig, EnableBannerOb23)
        saveToLocal(remoteConfig, EnableBannerHighFloorOb23)

        saveToLocal(remoteConfig, EnableReloadNativeBottomSheet)
        saveToLocal(remoteConfig, EnableRewardPhotoScan2)
        saveToLocal(remoteConfig, EnableRewardPhotoScan)
        saveToLocal(remoteConfig, EnableNativeLoading)
        saveToLocal(remoteConfig, LocationInterSave)
        saveToLocal(remoteConfig, EnableNativeUninstall)
        saveToLocal(remoteConfig, EnableNativeUninstall2ID)
        saveToLocal(remoteConfig, EnableNativeReason)
        saveToLocal(remoteConfig, EnableNativeReason2ID)
        saveToLocal(remoteConfig, EnableInterBack)
        saveToLocal(remoteConfig, NativePalmistry)
        saveToLocal(remoteConfig, RewardPalmistry)
        saveToLocal(remoteConfig, NumberGenPalmistry)
        saveToLocal(remoteConfig, FoNativeOnboarding1)
        saveToLocal(remoteConfig, FoNativeOnboarding2)
        saveToLocal(remoteConfig, FoNativeOnboarding3)
    }

    companion object {
        private const val PREFS_NAME = "remote_config_ads_prefs"

        @Volatile
        private var _instance: RemoteAdsConfiguration? = null

        /**
         * The whole method holds the companion's lock, so threads calling at the same time still
         * share a single instance. Every call takes the lock, even after the instance exists.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): RemoteAdsConfiguration {
            // Built on the first call only. Later calls return the stored instance, and it is
            // never reset to null in this class.
            return _instance ?: RemoteAdsConfiguration().also { _instance = it }
        }
    }

}
