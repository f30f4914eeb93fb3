// Stand-in for the Apero ad SDK's InterstitialNativeAdActivity. This is a stand-in: it shows the
// subclass layout but, having no ad to bind, closes itself at once.
package com.ads.control.ads.interstitial.nativead

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Stand-in host screen for a full-screen native ad; with no ad held it finishes right away. */
open class InterstitialNativeAdActivity : AppCompatActivity() {
    /** Layout of the screen; 0 means no layout. */
    open val layoutResId: Int
        get() = 0

    /** Milliseconds before the close button shows. */
    open fun getTimeShowButtonClose(): Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layoutResId != 0) setContentView(layoutResId)
        // No full-screen native ad exists in this stand-in, so there is nothing to show.
        finish()
    }
}
