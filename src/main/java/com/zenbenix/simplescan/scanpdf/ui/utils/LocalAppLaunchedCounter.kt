package com.zenbenix.simplescan.scanpdf.ui.utils

import androidx.compose.runtime.staticCompositionLocalOf
import com.zenbenix.simplescan.scanpdf.utils.AppLaunchedCounter

/**
 * The activity's [AppLaunchedCounter]; MainActivity provides it, reading it elsewhere fails.
 */
val LocalAppLaunchedCounter = staticCompositionLocalOf<AppLaunchedCounter> {
    error("No AppLaunchedCounter provided")
}
