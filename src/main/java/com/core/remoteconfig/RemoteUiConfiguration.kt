/*
 * Holds the app's remote UI switches as one process-wide object that copies a fixed set of
 * Firebase Remote Config parameters into local storage and reads them back as typed values. Each
 * parameter is a private key object pairing a remote parameter name with a typed default, either a
 * Boolean or a `RemoteValue` enum. `sync` hands every one of these keys to `saveToLocal`, and each
 * public property reads its own key back through `get()`. A new parameter needs three parts: a key
 * object, a line in `sync` and a property.
 */
package com.core.remoteconfig

import com.core.remoteconfig.base.BaseRemoteConfiguration
import com.core.remoteconfig.params.RemoteValue
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The constructor is private, so `getInstance` is the only way to get an object, and every caller
 * shares the same one.
 */
class RemoteUiConfiguration private constructor(): BaseRemoteConfiguration() {


    /**
     * Gives the base class the fixed name in `PREFS_NAME`, which is the store name this
     * configuration uses.
     */
    override fun getPrefsName(): String {
        return PREFS_NAME
    }

    /**
     * Every key object declared below is passed here, 26 in all. A key that is left out of this
     * list still has a property, but this method never hands it to `saveToLocal`.
     */
    override fun sync(remoteConfig: FirebaseRemoteConfig) {
        remoteConfig.saveToLocal(OnboardingFullScreenFlow)
        remoteConfig.saveToLocal(TurnOnUiLFO)
        remoteConfig.saveToLocal(TurnOnUiOnboarding)
        remoteConfig.saveToLocal(ObNextButton)
        remoteConfig.saveToLocal(TurnOnLFOTutorial)
        remoteConfig.saveToLocal(LogicLFOScreen)
        remoteConfig.saveToLocal(NativeResultUIMeta)
        remoteConfig.saveToLocal(NativeResultUIOther)
        remoteConfig.saveToLocal(LfoLogicTopLanguage)
        remoteConfig.saveToLocal(EnableNotification)
        remoteConfig.saveToLocal(EnableNotificationFullScreen)
        remoteConfig.saveToLocal(EnableSetAppDefault)
        remoteConfig.saveToLocal(ScreenShowRequestNotification)
        remoteConfig.saveToLocal(UiBannerObd23)
        remoteConfig.saveToLocal(EnableRateExitApp)
        remoteConfig.saveToLocal(EnableRateResult)
        remoteConfig.saveToLocal(JumpShowRating)
        remoteConfig.saveToLocal(UiTutorialLFO)
        remoteConfig.saveToLocal(SizeNativeLFO)
        remoteConfig.saveToLocal(EnableContentEnhance)
        remoteConfig.saveToLocal(FlowMoreAction)
        remoteConfig.saveToLocal(DefaultCameraScanMode)
        remoteConfig.saveToLocal(PopupEnhance)
        remoteConfig.saveToLocal(ContentNotificationFullscreen)
        remoteConfig.saveToLocal(CtaInterNativeFullResume)
        remoteConfig.saveToLocal(NotificationPalmistry)
    }

    /**
     * Flow onboard full screen
     */
    val onboardingFullScreenFlow: RemoteValue.OnboardingFullScreenFlow
        get() = OnboardingFullScreenFlow.get()
    /**
     * Each property goes through its key's `get()` on every access and keeps nothing in this
     * class. A value saved by a later `sync` can therefore appear without rebuilding the object.
     */
    val turnOnUiLFO: Boolean
        get() = TurnOnUiLFO.get()
    val turnOnUiOnboarding: Boolean
        get() = TurnOnUiOnboarding.get()
    /**
     * The property name differs from its key: this reads `ObNextButton` (remote name
     * "ob_next_button", default `BOTTOM`).
     */
    val onNextButton: RemoteValue.ObNextButton
        get() = ObNextButton.get()
    val turnOnLFOTutorial: Boolean
        get() = TurnOnLFOTutorial.get()
    /**
     * Reads `LogicLFOScreen` under the remote name "logic_lfo", with `LFO_3_SCREEN` as the
     * default.
     */
    val lfoScreenType: RemoteValue.LogicLFOScreenType
        get() = LogicLFOScreen.get()
    val nativeResultUIMeta: RemoteValue.NativeResultUIMeta
        get() = NativeResultUIMeta.get()
    val nativeResultUIOther: RemoteValue.NativeResultUIOther
        get() = NativeResultUIOther.get()
    /**
     * Reads `LfoLogicTopLanguage`, whose remote name is "lfo_duplicate_revamp" and whose default
     * is `TOP_GERMANY`.
     */
    val topLanguage: RemoteValue.LFODuplicateRevamp
        get() = LfoLogicTopLanguage.get()
    val enableNotification: Boolean
        get() = EnableNotification.get()
    val enableNotificationFullScreen: Boolean
        get() = EnableNotificationFullScreen.get()
    /**
     * Despite the Boolean-style name, this returns a `SetAppDefault` enum, with `IN_FILE_VIEW` as
     * the default.
     */
    val enableSetAppDefault: RemoteValue.SetAppDefault
        get() = EnableSetAppDefault.get()
    val screenShowRequestNotification: RemoteValue.ScreenShowRequestNotification
        get() = ScreenShowRequestNotification.get()
    val uiBannerObd23: RemoteValue.UiBannerObd23
        get() = UiBannerObd23.get()
    /**
     * Backed by "cta_inter_native_full_resume", with `FOCUS` as the default. In `sync` it is saved
     * near the end of the list rather than in property order.
     */
    val ctaInterNativeFullResume: RemoteValue.CtaInterNativeFullResumeValue
        get() = CtaInterNativeFullResume.get()
    val enableRateExitApp: Boolean
        get() = EnableRateExitApp.get()
    val enableRateResult: Boolean
        get() = EnableRateResult.get()
    val jumpShowRating: RemoteValue.JumpRating
        get() = JumpShowRating.get()
    val uiTutorialLfo: RemoteValue.UiLfo
        get() = UiTutorialLFO.get()

    /**
     * Reads "native_language_size", with `BIG` as the default.
     */
    val sizeNativeLfo: RemoteValue.SizeNativeLfo
        get() = SizeNativeLFO.get()

    val enableContentEnhance: Boolean
        get() = EnableContentEnhance.get()

    /**
     * Reads "flow_more_action", with `UNINSTALL` as the default.
     */
    val flowMoreAction: RemoteValue.FlowMoreAction
        get() = FlowMoreAction.get()

    /**
     * Reads "default_camera", with `ENHANCE` as the default.
     */
    val defaultCameraScanMode: RemoteValue.ScanMode
        get() = DefaultCameraScanMode.get()


    /**
     * Popup enhance
     * Default: true
     */
    val canShowPopupEnhance: Boolean
        get() = PopupEnhance.get()

    /**
     * Variant dùng để show screen khi có thông báo ở màn lập khóa
     * Default: DEFAULT
     */
    val contentNotificationFullscreen: RemoteValue.ContentNotificationFullscreen
        get() = ContentNotificationFullscreen.get()


    /**
     * Push noti palmistry
     * Default: true
     */
    val canPushNotificationPalmistry: Boolean
        get() = NotificationPalmistry.get()


    /**
     * Holds the shared instance and its store name.
     */
    companion object{
        // Passed to the base class through `getPrefsName`. Every call returns this same string.
        private const val PREFS_NAME = "remote_config_view_prefs"
        // `@Volatile` makes a write from one thread visible to readers on other threads.
        @Volatile
        private var _instance: RemoteUiConfiguration? = null
        // The first call builds the instance and stores it in `_instance`. Every later call
        // returns that stored object.
        @JvmStatic
        @Synchronized
        fun getInstance(): RemoteUiConfiguration {
            // The `?:` check runs inside the lock, so two threads that call this at once cannot
            // each build an instance.
            return synchronized(this) {
                _instance ?: RemoteUiConfiguration().also { _instance = it }
            }
        }
    }


    /**
     * Each key takes the remote parameter name first and the default second. The file's own notes,
     * such as "Default: true" here, match that second argument. Renaming a quoted string links the
     * key to a different remote parameter.
     */
    private data object NotificationPalmistry : RemoteKeys.BooleanKey("noti_palmitry",true)
    private data object ContentNotificationFullscreen : RemoteKeys.StringEnumKey<RemoteValue.ContentNotificationFullscreen>("content_noti_lock_scr_enhance", RemoteValue.ContentNotificationFullscreen.DEFAULT)
    private data object DefaultCameraScanMode : RemoteKeys.StringEnumKey<RemoteValue.ScanMode>("default_camera", RemoteValue.ScanMode.ENHANCE)
    private data object PopupEnhance : RemoteKeys.BooleanKey("popup_enhance", true)
    private data object EnableContentEnhance : RemoteKeys.BooleanKey("content_enhance", true)
    private data object FlowMoreAction : RemoteKeys.StringEnumKey<RemoteValue.FlowMoreAction>("flow_more_action", RemoteValue.FlowMoreAction.UNINSTALL)

    private data object UiTutorialLFO : RemoteKeys.StringEnumKey<RemoteValue.UiLfo>("tutorial_lfo", RemoteValue.UiLfo.UI_HAND)
    private data object EnableRateResult : RemoteKeys.BooleanKey("rate_result", true)
    private data object JumpShowRating : RemoteKeys.StringEnumKey<RemoteValue.JumpRating>("jump_show_rating", RemoteValue.JumpRating.EVEN)
    private data object EnableRateExitApp : RemoteKeys.BooleanKey("rate_exit_app", true)

    private data object CtaInterNativeFullResume : RemoteKeys.StringEnumKey<RemoteValue.CtaInterNativeFullResumeValue>("cta_inter_native_full_resume", RemoteValue.CtaInterNativeFullResumeValue.FOCUS)
    private data object UiBannerObd23 : RemoteKeys.StringEnumKey<RemoteValue.UiBannerObd23>("ui_banner_obd23", RemoteValue.UiBannerObd23.BANNER)
    /**
     * The remote name "Notification_not_close_1" has no link to the property name
     * `enableNotification`, so look up keys by this string.
     */
    private data object EnableNotification : RemoteKeys.BooleanKey("Notification_not_close_1", true)
    private data object EnableNotificationFullScreen : RemoteKeys.BooleanKey("notification_lock_scr", true)

    private data object EnableSetAppDefault : RemoteKeys.StringEnumKey<RemoteValue.SetAppDefault>("set_app_default", RemoteValue.SetAppDefault.IN_FILE_VIEW)

    /**
     * The short remote name "noti" backs `screenShowRequestNotification`, with `IN_SPLASH` as the
     * default.
     */
    private data object ScreenShowRequestNotification : RemoteKeys.StringEnumKey<RemoteValue.ScreenShowRequestNotification>("noti", RemoteValue.ScreenShowRequestNotification.IN_SPLASH)
    private data object LfoLogicTopLanguage : RemoteKeys.StringEnumKey<RemoteValue.LFODuplicateRevamp>("lfo_duplicate_revamp", RemoteValue.LFODuplicateRevamp.TOP_GERMANY)
    private data object NativeResultUIMeta : RemoteKeys.StringEnumKey<RemoteValue.NativeResultUIMeta>("native_result_ui_meta", RemoteValue.NativeResultUIMeta.OPTION_1)
    private data object NativeResultUIOther : RemoteKeys.StringEnumKey<RemoteValue.NativeResultUIOther>("native_result_ui_other", RemoteValue.NativeResultUIOther.OPTION_1)

    /**
     * This is the only Boolean key here whose default is false. Every other Boolean key defaults
     * to true.
     */
    private data object TurnOnLFOTutorial : RemoteKeys.BooleanKey("lfo_tutorial_screen", false)
    private data object LogicLFOScreen : RemoteKeys.StringEnumKey<RemoteValue.LogicLFOScreenType>("logic_lfo", RemoteValue.LogicLFOScreenType.LFO_3_SCREEN)

    private data object ObNextButton : RemoteKeys.StringEnumKey<RemoteValue.ObNextButton>("ob_next_button", RemoteValue.ObNextButton.BOTTOM)

    /**
     * Backs `onboardingFullScreenFlow` under the remote name "native_fullscreen_flow", with
     * `FULL_AD_SCREEN` as the default.
     */
    private data object OnboardingFullScreenFlow : RemoteKeys.StringEnumKey<RemoteValue.OnboardingFullScreenFlow>("native_fullscreen_flow", RemoteValue.OnboardingFullScreenFlow.FULL_AD_SCREEN)
    private data object TurnOnUiLFO : RemoteKeys.BooleanKey("lfo_scr_revamp", true)
    private data object TurnOnUiOnboarding : RemoteKeys.BooleanKey("onboard_scr_revamp", true)
    private data object SizeNativeLFO : RemoteKeys.StringEnumKey<RemoteValue.SizeNativeLfo>("native_language_size", RemoteValue.SizeNativeLfo.BIG)


}
