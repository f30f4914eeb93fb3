package com.zenbenix.simplescan.scanpdf.ui.onboarding

import com.ads.control.helper.adnative.NativeAdHelper

/** The contract between the onboarding pager activity (parent) and its pages (children). */
interface OnboardingHost {
    /** The activity hosting the onboarding pages. */
    interface Parent {
        /** Goes to the next page, or leaves onboarding after the last one. */
        fun nextPage()

        /** The index of [children] among the content pages, -1 when it is not one. */
        fun getIndexOfChildren(children: Children): Int

        /** Cancels the native ad of the next content page. */
        fun cancelAdNextScreen()
    }

    /** A page of the onboarding pager. */
    interface Children {
        /** Preloads this page's ad before the page is reached. */
        fun preloadAdIfNeed()

        /** A content page with a native ad slot. */
        interface Onboarding : Children {
            val adNativeHelper: NativeAdHelper

            fun requestAd()

            fun cancelAd()

            /** True once the page has been shown. */
            fun hasVisible(): Boolean
        }

        /** A full-screen native ad page. */
        interface AdFullScreen : Children {
            fun hasFailAd(): Boolean

            fun hasImpression(): Boolean

            /** Moves on to the next page once the ad has done its part. */
            fun runJobNextPage()
        }
    }
}
