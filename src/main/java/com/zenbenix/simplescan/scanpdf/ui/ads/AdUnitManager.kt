/*
 * Builds each placement's AdUnitId from a shared prefix plus a numeric suffix, through two
 * helpers: single for one unit, and withHighFloor for a placement that may pair a high-floor unit
 * with its normal one. Every placement is a getter, so each read builds a new id and rereads the
 * remote switches; nothing is cached. Some suffixes serve more than one placement.
 */
package com.zenbenix.simplescan.scanpdf.ui.ads

import com.core.remoteconfig.extension.remoteAds
import com.elrino.core.ads.data.model.AdUnitId
import com.elrino.core.ads.data.model.AdUnitIdHighFloor
import com.elrino.core.ads.data.model.AdUnitIdSingle

/**
 * The app's ad placements by format. Each is read on access: placements with a high-floor remote
 * switch become a two-unit id while that switch is on, and each placement's remote flag decides
 * whether it may show.
 */
object AdUnitManager {
    /**
     * Joined to each suffix, for example this prefix plus "1000000001" for Banner.SPLASH.
     */
    private const val ID_PREFIX = "ca-app-pub-0000000000000000/"

    /**
     * enabled is passed as a lambda, so the remote flag is read whenever the id consults it, not
     * once when the id is built.
     */
    private fun single(suffix: String, name: String, enabled: () -> Boolean): AdUnitId =
        AdUnitIdSingle(ID_PREFIX + suffix, name, enabled)

    /**
     * With the switch on, the high-floor unit is passed first and the normal one second; with it
     * off, only the normal suffix is used. Both shapes keep the same name and enabled check.
     */
    private fun withHighFloor(
        highFloor: Boolean,
        suffix: String,
        highFloorSuffix: String,
        name: String,
        enabled: () -> Boolean,
    ): AdUnitId = if (highFloor) {
        AdUnitIdHighFloor(ID_PREFIX + highFloorSuffix, ID_PREFIX + suffix, name, enabled)
    } else {
        AdUnitIdSingle(ID_PREFIX + suffix, name, enabled)
    }

    /** Banner placements. */
    object Banner {
        /**
         * A getter rather than a stored value, so a changed remote flag applies on the next read.
         */
        val SPLASH: AdUnitId
            get() = single("1000000001", "banner_splash") { remoteAds.enableBannerSplash }
        val BANNER_REVAMP: AdUnitId
            get() = single("1000000002", "banner_all") { remoteAds.enableBanner }
        val COLLAP: AdUnitId
            get() = single("1000000003", "banner_collapse_home") { remoteAds.enableBannerCollapseHome }
        val CAMERA: AdUnitId
            get() = single("1000000004", "banner_camera_scan") { remoteAds.enableBannerCameraScan }
        val EDIT: AdUnitId
            get() = single("1000000005", "banner_edit") { remoteAds.enableBannerEdit }
        val READ_FILE: AdUnitId
            get() = single("1000000006", "banner_read_file") { remoteAds.enableBannerReadFile }
        /**
         * With enableBannerHighFloorOb23 on, units 1000000008 and 1000000007 are paired; with it
         * off, 1000000007 is used alone. enableBannerOb23 is the enabled check either way.
         */
        val BANNER_OB23: AdUnitId
            get() = withHighFloor(
                remoteAds.enableBannerHighFloorOb23, "1000000007", "1000000008", "banner_ob23"
            ) { remoteAds.enableBannerOb23 }
    }

    /** Interstitial placements. */
    object Inter {
        /**
         * With its switch on, this pairs 2000000002 and 2000000001, the same units SPLASH_HIGH and
         * SPLASH_NORMAL expose one by one. All three check enableInterstitialSplash.
         */
        val SPLASH: AdUnitId
            get() = withHighFloor(
                remoteAds.enableInterstitialSplashHighFloor, "2000000001", "2000000002", "inter_splash"
            ) { remoteAds.enableInterstitialSplash }
        val SPLASH_HIGH: AdUnitId
            get() = single("2000000002", "inter_splash_high") { remoteAds.enableInterstitialSplash }
        val SPLASH_NORMAL: AdUnitId
            get() = single("2000000001", "inter_splash_normal") { remoteAds.enableInterstitialSplash }
        val SAVE: AdUnitId
            get() = single("2000000003", "inter_save") { remoteAds.enableInterstitialSave }
        val OPEN_FILE: AdUnitId
            get() = single("2000000004", "inter_open_file") { remoteAds.enableInterOpenFile }
    }

    /** Native placements. */
    object Native {
        /**
         * Checks the interstitial splash flag, like the Inter splash placements.
         */
        val SPLASH_HIGH: AdUnitId
            get() = single("3000000001", "interstitial_native_splash") { remoteAds.enableInterstitialSplash }
        /**
         * The two language placements have separate high-floor switches: enableNativeLFOHighFloor
         * here and enableLfoDupHighFloor for LFO_DUP.
         */
        val LANGUAGE: AdUnitId
            get() = withHighFloor(
                remoteAds.enableNativeLFOHighFloor, "3000000002", "3000000003", "native_language"
            ) { remoteAds.enableNativeLanguage }
        val LFO_DUP: AdUnitId
            get() = withHighFloor(
                remoteAds.enableLfoDupHighFloor, "3000000004", "3000000005", "native_language_dup"
            ) { remoteAds.enableNativeLanguageDup }
        /**
         * Each onboarding page has its own high-floor switch and its own enabled flag.
         */
        val TUTORIAL: AdUnitId
            get() = withHighFloor(
                remoteAds.enableNativeOnboarding1HighFloor, "3000000006", "3000000007", "native_tutorial"
            ) { remoteAds.enableNativeOnboarding }
        val TUTORIAL_2: AdUnitId
            get() = withHighFloor(
                remoteAds.enableNativeOnboarding2HighFloor, "3000000008", "3000000009", "native_tutorial_2"
            ) { remoteAds.enableNativeOnboarding2 }
        val TUTORIAL_3: AdUnitId
            get() = withHighFloor(
                remoteAds.enableNativeOnboarding3HighFloor, "3000000010", "3000000011", "native_tutorial_3"
            ) { remoteAds.enableNativeOnboarding3 }
        val NATIVE_FULL_SCREEN: AdUnitId
            get() = withHighFloor(
                remoteAds.enableNativeFullHighFloor, "3000000012", "3000000013", "native_full_screen"
            ) { remoteAds.enableNativeOnboardingFullScreen }
        /**
         * The result and file list placements never use a high floor.
         */
        val RESULT: AdUnitId
            get() = single("3000000014", "native_result") { remoteAds.enableNativeResult }
        val LIST_FILE: AdUnitId
            get() = single("3000000015", "native_file") { remoteAds.enableNativeFile }
    }

    /** Rewarded placements. */
    object Reward {
        /**
         * Its enabled check reads enableRewardPhotoScan.
         */
        val OCR: AdUnitId
            get() = single("4000000001", "reward_ocr") { remoteAds.enableRewardPhotoScan }
    }
}
