// Stand-in for the Apero SDK's NativeAdHighFloorHelper. This is a stand-in: a NativeAdHelper for
// a two-floor config (its default strategy already alternates the floors).
package com.ads.control.helper.adnative.highfloor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.ads.control.helper.adnative.NativeAdHelper

/** Stand-in helper of a two-floor native ad slot. */
class NativeAdHighFloorHelper(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    config: NativeAdHighFloorConfig,
) : NativeAdHelper(context, lifecycleOwner, config)
