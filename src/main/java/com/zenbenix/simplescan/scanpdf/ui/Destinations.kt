/*
 * Gathers the destination objects of twenty screens into one read-only list typed as
 * TypedDestination<*>, so code that needs every screen can read a single value instead of
 * importing each destination itself. The list is built once, when this top-level property is first
 * initialized, and it holds no other state.
 */
package com.zenbenix.simplescan.scanpdf.ui

import com.zenbenix.simplescan.scanpdf.ui.destinations.AdmobCmpScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.ArrangeScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.DetailFileScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.DocumentScanScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.EditScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.FilesScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.ForceCmpScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.HomeScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.ImportImageScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.LanguageSettingScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.LoadingFirstOpenScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.OCRDetailScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.OCRResultScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.OnboardingScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.PrivacyPolicyScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.ResultScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.SearchScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.SettingScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.SplashScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.TermsOfServiceScreenDestination
import com.zenbenix.simplescan.scanpdf.ui.destinations.TypedDestination

/**
 * Each destination appears exactly once, and the order follows the listOf call, not any navigation
 * flow. A new screen has to be imported and added here, or anything that walks this list will not
 * see it.
 */
val destinations: List<TypedDestination<*>> = listOf(
    DocumentScanScreenDestination,
    AdmobCmpScreenDestination,
    ForceCmpScreenDestination,
    DetailFileScreenDestination,
    EditScreenDestination,
    ArrangeScreenDestination,
    FilesScreenDestination,
    HomeScreenDestination,
    ImportImageScreenDestination,
    LanguageSettingScreenDestination,
    LoadingFirstOpenScreenDestination,
    OCRDetailScreenDestination,
    OCRResultScreenDestination,
    OnboardingScreenDestination,
    ResultScreenDestination,
    SearchScreenDestination,
    PrivacyPolicyScreenDestination,
    SettingScreenDestination,
    TermsOfServiceScreenDestination,
    SplashScreenDestination
)
