/*
 * Holds ad-related feature switches and settings as typed remote-config keys and exposes each one
 * as a read-only property or function on a single shared instance. Each key is a private object
 * carrying a string name and a value of its type; its getter calls the key's get() on every
 * access, so this class keeps no cached copy of its own. sync() takes a FirebaseRemoteConfig and
 * passes every key declared here to saveToLocal, one call per key. Instances come only from
 * getInstance(), which creates one lazily under a lock and hands that same object back afterwards.
 */
package com.core.remoteconfig

import com.core.remoteconfig.base.BaseRemoteConfiguration
import com.core.remoteconfig.params.RemoteValue
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The private constructor means getInstance() in the companion is the only way to obtain an
 * instance.
 */
class RemoteAdsConfiguration private constructor() : BaseRemoteConfiguration() {
    /**
     * Each private data object is a singleton key pairing a remote parameter name with a value of
     * the key's type. Being private, only this class can read or sync them, so anything outside
     * goes through the public getters.
     */
    private data object NativeImportPhoto : RemoteKeys.BooleanKey("native_import_photo", true)
    private data object EnableNativeFile : RemoteKeys.BooleanKey("native_file", true)
    private data object InterOpenFile : RemoteKeys.BooleanKey("inter_open_file", true)
    /**
     * Keys here are paired with either true or false, and the two are mixed in no fixed pattern,
     * so check the literal on each key rather than assuming a default.
     */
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

    /**
     * StringEnumKey is generic over a RemoteValue enum and is paired with one constant of that
     * enum. NativeLFOResistMeta and NativeOnboardingResistMeta both use META_ONLY, while
     * NativeFullScreenResistMeta below uses FULL_LAYOUT_ADMOB.
     */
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

    private data object NativeFullScreenResistMeta :
        RemoteKeys.StringEnumKey<RemoteValue.NativeResistMeta>(
            "ui_native_full_resist_meta",
            RemoteValue.NativeResistMeta.FULL_LAYOUT_ADMOB
        )

    /**
     * LongKey holds a Long. This value is narrowed to Int by interStepOpenFile, while
     * NumberGenPalmistry below stays Long through its getter.
     */
    private data object InterStepOpenFile : RemoteKeys.LongKey("inter_step_open_file", 2L)
    private data object EnableAutoScrollNFS : RemoteKeys.BooleanKey("auto_scroll_native_fullscr", true)
    /**
     * Typed by RemoteValue.LayoutAdObd and paired with TOP; the result reaches callers unchanged
     * through layoutAdObd.
     */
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
     * The literal 3 is accepted as a Long here because Kotlin types an integer literal by the
     * expected parameter type.
     */
    private data object NumberGenPalmistry : RemoteKeys.LongKey("number_gen_palmistry", 3)
    private data object FoNativeOnboarding1 : RemoteKeys.BooleanKey("fo_native_onboarding1", true)
    private data object FoNativeOnboarding2 : RemoteKeys.BooleanKey("fo_native_onboarding2", false)
    private data object FoNativeOnboarding3 : RemoteKeys.BooleanKey("fo_native_onboarding3", false)
    private data object EnableAdsOpenApp : RemoteKeys.BooleanKey("ads_open_app", true)

    /**
     * Each getter below reads through its key with no backing field, so two reads can differ if
     * the key's get() returns something else in between, for example after sync() has run.
     */
    val enableNativeImportPhoto: Boolean
        get() = NativeImportPhoto.get()

    val enableNativeFile: Boolean
        get() = EnableNativeFile.get()

    val enableInterOpenFile: Boolean
        get() = InterOpenFile.get()

    val enableNativeLanguageDup: Boolean
        get() = EnableNativeLanguageDup.get()

    val enableNativeLFOHighFloor: Boolean
        get() = EnableNativeLFOHighFloor.get()

    val enableNativeOnboarding1HighFloor: Boolean
        get() = EnableNativeOnboarding1HighFloor.get()

    val enableNativeOnboarding2HighFloor: Boolean
        get() = EnableNativeOnboarding2HighFloor.get()

    val enableNativeOnboarding3HighFloor: Boolean
        get() = EnableNativeOnboarding3HighFloor.get()

    val enableNativeFullHighFloor: Boolean
        get() = EnableNativeFullHighFloor.get()

    val nativeLFOResistMeta: RemoteValue.NativeResistMeta
        get() = NativeLFOResistMeta.get()

    val nativeOnboardingResistMeta: RemoteValue.NativeResistMeta
        get() = NativeOnboardingResistMeta.get()

    val nativeFullScreenResistMeta: RemoteValue.NativeResistMeta
        get() = NativeFullScreenResistMeta.get()

    /**
     * toInt() keeps only the low 32 bits of the Long. The paired 2L gives 2, but a stored value of
     * 4294967298 would also come out as 2, and 2147483648 would come out as -2147483648.
     */
    val interStepOpenFile: Int
        get() = InterStepOpenFile.get().toInt()

    val enableAutoScrollNFS: Boolean
        get() = EnableAutoScrollNFS.get()

    val enableLfoDupHighFloor: Boolean
        get() = EnableLfoDupHighFloor.get()

    val enableTutorialHighFloor: Boolean
        get() = EnableTutorialHighFloor.get()

    val enableInterstitialSplashHighFloor: Boolean
        get() = EnableInterstitialSplashHighFloor.get()

    /**
     * Reads EnableNativeFullScreen, whose parameter name is native_full_screen. The property and
     * key names differ, so go by the key when tracing this value.
     */
    val enableNativeOnboardingFullScreen: Boolean
        get() = EnableNativeFullScreen.get()

    /**
     * The onboarding properties are backed by the tutorial keys: enableNativeOnboarding reads
     * native_tutorial_revamp, and the next two read native_tutorial_2_revamp and
     * native_tutorial_3_revamp.
     */
    val enableNativeOnboarding: Boolean
        get() = EnableNativeTutorial.get()

    val enableNativeOnboarding2: Boolean
        get() = EnableNativeTutorial2.get()

    val enableNativeOnboarding3: Boolean
        get() = EnableNativeTutorial3.get()

    val enableNativeLanguage: Boolean
        get() = EnableNativeLanguage.get()

    val enableNativeResult: Boolean
        get() = EnableNativeResult.get()

    val enableBannerSplash: Boolean
        get() = EnableBannerSplash.get()

    val enableBannerReadFile: Boolean
        get() = EnableBannerReadFile.get()

    val enableBannerEdit: Boolean
        get() = EnableBannerEdit.get()

    val enableBanner: Boolean
        get() = EnableBanner.get()

    val enableBannerCameraScan: Boolean
        get() = EnableBannerCameraScan.get()

    val enableInterstitialSave: Boolean
        get() = EnableInterstitialSave.get()

    val enableInterstitialSplash: Boolean
        get() = EnableInterstitialSplash.get()

    val enableBannerCollapseHome: Boolean
        get() = EnableBannerCollapseHome.get()

    val layoutAdObd: RemoteValue.LayoutAdObd
        get() = LayoutAdObd.get()

    /**
     * Exposed as a function rather than a property, but it reads the key the same way on each
     * call. The key behind it is native_language_revamp_3_2floor.
     */
    fun isEnableLFO3HighFloor(): Boolean {
        return EnableLFO3HighFloor.get()
    }

    /**
     * Also a function; like the properties, it reads through its key on every call.
     */
    fun isEnableInterOtherApp(): Boolean {
        return EnableInterOtherApp.get()
    }

    val enableBannerOb23: Boolean
        get() = EnableBannerOb23.get()

    val enableBannerHighFloorOb23: Boolean
        get() = EnableBannerHighFloorOb23.get()

    val enableReloadNativeBottomSheet: Boolean
        get() = EnableReloadNativeBottomSheet.get()

    val enableRewardPhotoScan2: Boolean
        get() = EnableRewardPhotoScan2.get()

    val enableRewardPhotoScan: Boolean
        get() = EnableRewardPhotoScan.get()

    val enableNativeLoading: Boolean
        get() = EnableNativeLoading.get()

    val locationInterSave: RemoteValue.LocationInterSave
        get() = LocationInterSave.get()

    val enableNativeUninstall: Boolean
        get() = EnableNativeUninstall.get()

    val enableNativeUninstall2ID: Boolean
        get() = EnableNativeUninstall2ID.get()

    val enableNativeReason: Boolean
        get() = EnableNativeReason.get()

    val enableNativeReason2ID: Boolean
        get() = EnableNativeReason2ID.get()

    val enableInterBack: Boolean
        get() = EnableInterBack.get()

    val enableNativePalmistry: Boolean
        get() = NativePalmistry.get()

    val enableRewardPalmistry: Boolean
        get() = RewardPalmistry.get()

    /**
     * Returned as Long without narrowing, unlike interStepOpenFile.
     */
    val numberGenPalmistry: Long
        get() = NumberGenPalmistry.get()

    val foNativeOnboarding1: Boolean
        get() = FoNativeOnboarding1.get()

    val foNativeOnboarding2: Boolean
        get() = FoNativeOnboarding2.get()

    val foNativeOnboarding3: Boolean
        get() = FoNativeOnboarding3.get()

    val enableAdsOpenApp: Boolean
        get() = EnableAdsOpenApp.get()

    /**
     * Returns the fixed PREFS_NAME from the companion, so every call yields the same string.
     */
    override fun getPrefsName(): String
        = PREFS_NAME

    /**
     * Passes each key to saveToLocal on the given FirebaseRemoteConfig, one key per call and in
     * declaration order. Every key declared above appears here exactly once. A new key must be
     * added both as a getter and as a call here; otherwise this method never passes it to
     * saveToLocal.
     */
    override fun sync(remoteConfig: FirebaseRemoteConfig) {
        remoteConfig.saveToLocal(NativeImportPhoto)
        remoteConfig.saveToLocal(EnableNativeFile)
        remoteConfig.saveToLocal(InterOpenFile)

        remoteConfig.saveToLocal(EnableLfoDupHighFloor)
        remoteConfig.saveToLocal(EnableTutorialHighFloor)
        remoteConfig.saveToLocal(EnableInterstitialSplashHighFloor)
        remoteConfig.saveToLocal(EnableNativeLFOHighFloor)
        remoteConfig.saveToLocal(EnableNativeFullScreen)
        remoteConfig.saveToLocal(EnableNativeTutorial)
        remoteConfig.saveToLocal(EnableNativeTutorial2)
        remoteConfig.saveToLocal(EnableNativeTutorial3)
        remoteConfig.saveToLocal(EnableNativeLanguage)
        remoteConfig.saveToLocal(EnableNativeLanguageDup)
        remoteConfig.saveToLocal(EnableNativeResult)
        remoteConfig.saveToLocal(EnableBannerSplash)
        remoteConfig.saveToLocal(EnableBannerReadFile)
        remoteConfig.saveToLocal(EnableBannerEdit)
        remoteConfig.saveToLocal(EnableBannerCollapseHome)
        remoteConfig.saveToLocal(EnableBanner)
        remoteConfig.saveToLocal(EnableBannerCameraScan)
        remoteConfig.saveToLocal(EnableInterstitialSave)
        remoteConfig.saveToLocal(EnableInterstitialSplash)
        remoteConfig.saveToLocal(EnableNativeOnboarding1HighFloor)
        remoteConfig.saveToLocal(EnableNativeOnboarding2HighFloor)
        remoteConfig.saveToLocal(EnableNativeOnboarding3HighFloor)
        remoteConfig.saveToLocal(EnableNativeFullHighFloor)

        // The three enum keys go through the same saveToLocal call as the Boolean keys. The
        // conversion from the remote string into the enum type is left to the key and to
        // saveToLocal.
        remoteConfig.saveToLocal(NativeLFOResistMeta)
        remoteConfig.saveToLocal(NativeOnboardingResistMeta)
        remoteConfig.saveToLocal(NativeFullScreenResistMeta)
        // InterStepOpenFile and NumberGenPalmistry are the two Long keys passed to saveToLocal;
        // their values are narrowed or not only in the getters above.
        remoteConfig.saveToLocal(InterStepOpenFile)
        remoteConfig.saveToLocal(EnableAutoScrollNFS)
        remoteConfig.saveToLocal(LayoutAdObd)
        remoteConfig.saveToLocal(EnableLFO3HighFloor)
        remoteConfig.saveToLocal(EnableInterOtherApp)
        remoteConfig.saveToLocal(EnableBannerOb23)
        remoteConfig.saveToLocal(EnableBannerHighFloorOb23)

        remoteConfig.saveToLocal(EnableReloadNativeBottomSheet)
        remoteConfig.saveToLocal(EnableRewardPhotoScan2)
        remoteConfig.saveToLocal(EnableRewardPhotoScan)
        remoteConfig.saveToLocal(EnableNativeLoading)
        remoteConfig.saveToLocal(LocationInterSave)
        remoteConfig.saveToLocal(EnableNativeUninstall)
        remoteConfig.saveToLocal(EnableNativeUninstall2ID)
        remoteConfig.saveToLocal(EnableNativeReason)
        remoteConfig.saveToLocal(EnableNativeReason2ID)
        remoteConfig.saveToLocal(EnableInterBack)
        remoteConfig.saveToLocal(NativePalmistry)
        remoteConfig.saveToLocal(RewardPalmistry)
        remoteConfig.saveToLocal(NumberGenPalmistry)
        remoteConfig.saveToLocal(FoNativeOnboarding1)
        remoteConfig.saveToLocal(FoNativeOnboarding2)
        remoteConfig.saveToLocal(FoNativeOnboarding3)
        // The last call in sync(); the method returns nothing and performs no step after it.
        remoteConfig.saveToLocal(EnableAdsOpenApp)
    }

    companion object {
        /**
         * The string that getPrefsName() returns for every instance.
         */
        private const val PREFS_NAME = "remote_config_ads_prefs"

        /**
         * Holds the one shared instance once created; it stays null until the first call to
         * getInstance().
         */
        @Volatile
        private var _instance: RemoteAdsConfiguration? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): RemoteAdsConfiguration {
            // Returns the stored instance if there is one. Otherwise it constructs a new one and
            // stores it through also before returning it, so every later call gets that same
            // object.
            return _instance ?: RemoteAdsConfiguration().also { _instance = it }
        }
    }

}
