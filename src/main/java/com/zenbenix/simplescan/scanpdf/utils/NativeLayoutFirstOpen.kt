package com.zenbenix.simplescan.scanpdf.utils

import com.ads.control.helper.adnative.params.AdNativeMediation
import com.ads.control.helper.adnative.params.NativeLayoutMediation
import com.zenbenix.simplescan.scanpdf.R

/**
 * The native ad layouts of the first-open screens: one for every network and one for Meta.
 */
object NativeLayoutFirstOpen {
    /** The language screen shown at first open. */
    object LFO {
        val layoutAllPlatform: Int = R.layout.layout_big_native_lfo_all_platform
        val layoutMetaPlatform: Int = R.layout.layout_big_native_lfo_meta
    }

    /** The onboarding pages. */
    object Onboarding {
        val layoutAllPlatform: Int = R.layout.layout_native_onboarding_all_platform
        val layoutMetaPlatform: Int = R.layout.layout_native_onboarding_meta

        @JvmName("layoutAllPlatformOf")
        fun getLayoutAllPlatform(): Int = layoutAllPlatform

        /** The Meta layout for ads served through Meta mediation. */
        fun getListLayoutMediation(): List<NativeLayoutMediation> =
            listOf(NativeLayoutMediation(AdNativeMediation.FACEBOOK, layoutMetaPlatform))
    }
}
