package onboarding

import androidx.annotation.DrawableRes

/** One onboarding page: its picture, title and text. */
data class OnboardingPage(
    @DrawableRes val imageRes: Int,
    val title: String,
    val content: String,
)
