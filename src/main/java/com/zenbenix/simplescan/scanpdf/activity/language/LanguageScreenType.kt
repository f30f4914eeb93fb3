/*
 * Closed set of parcelable screen variants; LFO1 and LFO2 are the only concrete, stateless
 * choices.
 */
package com.zenbenix.simplescan.scanpdf.activity.language

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class LanguageScreenType : Parcelable {
    sealed class LFO: LanguageScreenType() {
        @Parcelize
        object LFO1 : LFO()
        @Parcelize
        object LFO2 : LFO()
    }
}
