package com.elrino.core.ads.ext

import android.view.View
import android.widget.FrameLayout
import com.elrino.core.ads.R

/** Removes the banner shown in a banner layout (layout_ad_banner), keeping its placeholder. */
fun View.destroyBannerView() {
    findViewById<FrameLayout>(R.id.banner_container)?.removeAllViews()
}
