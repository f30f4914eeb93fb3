package com.elrino.firstopen.template1.onboarding

/** The onboarding pages of the first-open flow. */
enum class TagOnboarding {
    ONBOARDING_1,
    ONBOARDING_2,
    ONBOARDING_3,
    ONBOARDING_FULL_SCREEN_1,
    ONBOARDING_FULL_SCREEN_2,
}
