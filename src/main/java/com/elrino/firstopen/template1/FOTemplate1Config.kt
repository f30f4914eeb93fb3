/*
 * Holds the ad and layout settings for a first-open flow of splash, language and onboarding
 * screens as one config object. Splash gets two prioritized ad unit ids. The language screen gets
 * its layouts, two native ad configs, the language list and a callback that receives the chosen
 * language. Onboarding gets a layout plus a list of page entries. Each page entry is Parcelable,
 * writing its layout id, native ad config and tag name in the same order its Creator reads them
 * back.
 */
package com.elrino.firstopen.template1

import android.os.Parcel
import android.os.Parcelable
import com.elrino.firstopen.core.ads.AdUnitId
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.elrino.firstopen.template1.model.FOLanguageModel
import com.elrino.firstopen.template1.onboarding.TagOnboarding

data class FOTemplate1Config(
    val splashConfig: SplashConfig,
    val languageConfig: LanguageConfig,
    val onboardingConfig: OnboardingConfig,
) {
    data class SplashConfig(
        val banner: AdUnitId.AdUnitIdPriority,
        val interstitialAd: AdUnitId.AdUnitIdPriority,
    )

    /**
     * Leaving out languageSelected or languageToolTip makes it null.
     */
    data class LanguageConfig(
        val layoutId: Int,
        val itemLayoutId: Int,
        val nativeAd1: NativeConfig,
        val nativeAd2: NativeConfig,
        val listLanguage: List<FOLanguageModel>,
        val languageSelected: FOLanguageModel? = null,
        val languageToolTip: FOLanguageModel? = null,
        val languageResult: LanguageResult,
    )

    /**
     * As a fun interface it can be passed as a lambda, for example LanguageResult { lang ->
     * handle(lang) }.
     */
    fun interface LanguageResult {
        fun onResultLanguageSelected(languageResult: FOLanguageModel)
    }

    data class OnboardingConfig(
        val layoutId: Int,
        val listOnboarding: List<IOnboardingData>,
    ) {
        /**
         * Because entries extend Parcelable, each implementation supplies its own writeToParcel
         * and a static CREATOR.
         */
        interface IOnboardingData: Parcelable {
            val layoutId: Int
            val nativeAd: NativeConfig
            val tagOnBoarding: TagOnboarding

            /**
             * Open and not a data class, so two instances are equal only when they are the same
             * object.
             */
            open class OnboardingAdFullScreen(
                override val layoutId: Int,
                override val nativeAd: NativeConfig,
                override val tagOnBoarding: TagOnboarding
            ):IOnboardingData{

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Writes an int, then a Parcelable, then a string. createFromParcel must read them
                 * in this same order or the values come back misaligned.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(layoutId)
                    parcel.writeParcelable(nativeAd, flags)
                    parcel.writeString(tagOnBoarding.name)

                }

                /**
                 * index is not written to the parcel, so a copy restored from a parcel starts at
                 * 0.
                 */
                var index: Int = 0
                class Creator : Parcelable.Creator<OnboardingAdFullScreen> {
                    /**
                     * Throws if the string is null or names no current TagOnboarding constant.
                     * Reads NativeConfig with this class's class loader.
                     */
                    override fun createFromParcel(parcel: Parcel): OnboardingAdFullScreen {
                        return OnboardingAdFullScreen(
                            parcel.readInt(),
                            parcel.readParcelable<NativeConfig>(OnboardingAdFullScreen::class.java.classLoader)!!,
                            TagOnboarding.valueOf(parcel.readString()!!)
                        )
                    }

                    override fun newArray(size: Int): Array<OnboardingAdFullScreen?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OnboardingAdFullScreen> = Creator()
                }
            }

            /**
             * Only the three constructor properties count in equals, hashCode, copy and toString,
             * because index is declared in the body.
             */
            data class OnboardingContent(
                override val layoutId: Int,
                override val nativeAd: NativeConfig,
                override val tagOnBoarding: TagOnboarding
            ): IOnboardingData {

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Same layout as OnboardingAdFullScreen, so the two Creators decode alike.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(layoutId)
                    parcel.writeParcelable(nativeAd, flags)
                    parcel.writeString(tagOnBoarding.name)
                }

                /**
                 * Not parceled, so it resets to 0 after a round trip.
                 */
                var index: Int = 0
                class Creator : Parcelable.Creator<OnboardingContent> {
                    override fun createFromParcel(parcel: Parcel): OnboardingContent {
                        return OnboardingContent(
                            parcel.readInt(),
                            parcel.readParcelable<NativeConfig>(OnboardingContent::class.java.classLoader)!!,
                            TagOnboarding.valueOf(parcel.readString()!!)
                        )
                    }

                    override fun newArray(size: Int): Array<OnboardingContent?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OnboardingContent> = Creator()
                }
            }
        }
    }
}
