// Stand-in for the Apero SDK's BannerAd2FloorHelper. This is a stand-in: a BannerAdHelper for a
// two-floor config.
package com.ads.control.helper.banner

import android.app.Activity
import androidx.lifecycle.LifecycleOwner

/** Stand-in helper of a two-floor banner slot. */
class BannerAd2FloorHelper(
    activity: Activity,
    lifecycleOwner: LifecycleOwner,
    config: BannerAd2FloorConfig,
) : BannerAdHelper(activity, lifecycleOwner, config)
