package com.zenbenix.simplescan.scanpdf.ui.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a screen wants the system bars: colors as ARGB ints, visibility, swipe behavior and light
 * icon appearance. Parcelable so it can be kept in a back stack entry's saved state.
 */
@Parcelize
data class SystemBarsConfig(
    val navigationBarColorInt: Int,
    val navigationBarVisible: Boolean,
    val statusBarColorInt: Int,
    val statusBarVisible: Boolean,
    val systemBarsBehavior: Int,
    val lightStatusBars: Boolean,
    val lightNavigationBars: Boolean,
) : Parcelable
