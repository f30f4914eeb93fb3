/*
 * Sealed parcelable base type shared by onboarding page and full-screen ad entries.
 */
package com.zenbenix.simplescan.scanpdf.ui.onboarding.model

import android.os.Parcelable

sealed interface IOnboardingData : Parcelable
