package com.zenbenix.simplescan.scanpdf.ui.camera

/**
 * Predicate deciding when to show the auto-capture toast: true while the count is at most 1.
 */
internal val AutoCaptureToastPredicate: (Int) -> Boolean = { session -> session <= 1 }
