package com.zenbenix.simplescan.scanpdf.ui.splash.model

/** Where the splash screen leads next. */
enum class SplashDirectionType {
    TO_FIRST_LANGUAGE,
    TO_ON_BOARDING,
    TO_HOME,
}
