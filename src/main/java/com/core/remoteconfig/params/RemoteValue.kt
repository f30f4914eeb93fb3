/*
 * Holds the allowed values of enum-typed remote config parameters, and each constant carries in
 * remoteValue the exact string expected from the remote side. Some enums add Boolean getters that
 * are computed only from the current constant, with no other state. Constant names and remote
 * strings do not always match, so code that maps a fetched string must compare remoteValue, not
 * name.
 */
package com.core.remoteconfig.params

object RemoteValue {
    /**
     * Both getters are false only for OFF, and isEnableAll is true for IN_FILE_VIEW and IN_HOME
     * alike.
     */
    enum class SetAppDefault(override val remoteValue: String) : RemoteEnumString {
        IN_FILE_VIEW("in_file_view"),
        IN_HOME("in_home"),
        OFF("off");

        val isEnableAll get() = isEnableInHome || isEnableInFileView
        val isEnableInFileView get() = this == IN_FILE_VIEW
        val isEnableInHome get() = this == IN_HOME
    }

    enum class FlowMoreAction(override val remoteValue: String) : RemoteEnumString {
        OFF("off"),
        NO_UNINSTALL("no_uninstall"),
        UNINSTALL("uninstall");

        /**
         * This is true for OFF as well as UNINSTALL, so callers that need the flow active should
         * also check isEnable().
         */
        val canShowUninstallOption get() = this != NO_UNINSTALL

        /**
         * Only OFF disables the flow, and NO_UNINSTALL still returns true here.
         */
        fun isEnable() = this != OFF
    }

    enum class JumpRating(override val remoteValue: String) : RemoteEnumString {
        EVEN("even"),
        ODD("odd"),
        NO("no")
    }

    enum class NativeResistMeta(override val remoteValue: String) : RemoteEnumString {
        META_ONLY("meta_only"),
        FULL_LAYOUT_META("full_layout_meta"),
        FULL_LAYOUT_ADMOB("full_layout_admob")
    }

    enum class UiLfo(override val remoteValue: String) : RemoteEnumString {
        UI_DARK("ui_dark"),
        UI_HAND("ui_hand")
    }

    /**
     * It shares all three remote strings with NativeResultUIOther, so a fetched string alone does
     * not say which parameter it came from.
     */
    enum class NativeResultUIMeta(override val remoteValue: String) : RemoteEnumString {
        OPTION_1("option_1"),
        OPTION_2("option_2"),
        OPTION_3("option_3")
    }

    enum class NativeResultUIOther(override val remoteValue: String) : RemoteEnumString {
        OPTION_1("option_1"),
        OPTION_2("option_2"),
        OPTION_3("option_3")
    }

    enum class OnboardingFullScreenFlow(override val remoteValue: String) : RemoteEnumString {
        BETWEEN_2_AND_3("between_2_and_3"),
        AFTER_3("after_3"),
        /**
         * Its remote string is "full_all_screen", which does not follow the constant name.
         */
        FULL_AD_SCREEN("full_all_screen")
    }

    /**
     * TOP sends "up" and BOTTOM sends "down", unlike ObNextButton, which uses "top" and "bottom".
     */
    enum class LayoutAdObd(override val remoteValue: String) : RemoteEnumString {
        TOP("up"),
        BOTTOM("down")
    }

    enum class ObNextButton(override val remoteValue: String) : RemoteEnumString {
        TOP("top"),
        BOTTOM("bottom")
    }

    enum class SizeNativeLfo(override val remoteValue: String) : RemoteEnumString {
        SMALL("small"),
        BIG("big")
    }

    /**
     * The remote strings put the digit first, for example "3_lfo_screen". isEnableLFO3 is false
     * for LFO_2_SCREEN, the only other constant.
     */
    enum class LogicLFOScreenType(override val remoteValue: String) : RemoteEnumString {
        LFO_3_SCREEN("3_lfo_screen"),
        LFO_2_SCREEN("2_lfo_screen");

        val isEnableLFO3 get() = this == LFO_3_SCREEN
    }

    enum class UiBannerObd23(override val remoteValue: String) : RemoteEnumString {
        BANNER("banner"),
        LARGE_BANNER("large_banner")
    }

    enum class ScreenShowRequestNotification(override val remoteValue: String) : RemoteEnumString {
        IN_SPLASH("in_splash"),
        IN_HOME("in_home");

        /**
         * With two constants, exactly one of these getters is true for any value.
         */
        val isInHome get() = this == IN_HOME
        val isInSplash get() = this == IN_SPLASH
    }

    enum class ScanMode(override val remoteValue: String) : RemoteEnumString {
        DOCUMENT("document"),
        ENHANCE("enhance"),
        PALMISTRY("palmistry")
    }

    enum class ContentNotificationFullscreen(override val remoteValue: String) : RemoteEnumString {
        DEFAULT("default"),
        US("us"),
        INDIA("india")
    }

    enum class LocationInterSave(override val remoteValue: String) : RemoteEnumString {

        SELECT_PHOTO("select_photo"),
        SAVE("save"),
        IMPORT_PHOTO("import_photo");

        /**
         * Each getter matches one of the three constants, so exactly one is true for any value.
         */
        val isLocationImportPhoto: Boolean
            get() = this == IMPORT_PHOTO

        val isLocationSave: Boolean
            get() = this == SAVE

        val isLocationSelectPhoto: Boolean
            get() = this == SELECT_PHOTO
    }

    enum class LFODuplicateRevamp(override val remoteValue: String) : RemoteEnumString {
        OFF("off"),
        TOP_INDIA("top_india"),
        TOP_GERMANY("top_germany")
    }

    /** Order of the splash full-screen ads: interstitial only, or both with one preferred. */
    enum class FoLogicAdSplashValue(override val remoteValue: String) : RemoteEnumString {
        ONLY_INTER("only_inter"),
        INTER_BEFORE_NATIVE("inter_before_native"),
        NATIVE_BEFORE_INTER("native_before_inter")
    }

    /** Whether the call-to-action of the resume full-screen native ad is highlighted. */
    enum class CtaInterNativeFullResumeValue(override val remoteValue: String) : RemoteEnumString {
        FOCUS("focus"),
        NO_FOCUS("no_focus")
    }
}
