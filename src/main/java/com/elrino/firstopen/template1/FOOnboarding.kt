package com.elrino.firstopen.template1

import com.elrino.firstopen.core.ads.config.NativeConfig

/** The onboarding screens of the first-open flow: their native ad slots and their layouts. */
object FOOnboarding {
    /** Native ad slots of the onboarding pages. */
    sealed class Native(nativeConfig: NativeConfig) : FONative(nativeConfig) {
        class Onboarding1(nativeConfig: NativeConfig) : Native(nativeConfig)
        class Onboarding2(nativeConfig: NativeConfig) : Native(nativeConfig)
        class Onboarding3(nativeConfig: NativeConfig) : Native(nativeConfig)
        class OnboardingFullScreen1(nativeConfig: NativeConfig) : Native(nativeConfig)
        class OnboardingFullScreen2(nativeConfig: NativeConfig) : Native(nativeConfig)
    }

    /** Layouts of the onboarding pages. */
    sealed class Ui(val layoutId: Int) {
        /** Content pages. */
        sealed class Content(layoutId: Int) : Ui(layoutId) {
            class Onboarding1(layoutId: Int) : Content(layoutId)
            class Onboarding2(layoutId: Int) : Content(layoutId)
            class Onboarding3(layoutId: Int) : Content(layoutId)
        }

        /** Full-screen native ad pages. */
        sealed class FullScreen(layoutId: Int) : Ui(layoutId) {
            class OnboardingFullScreen1(layoutId: Int) : FullScreen(layoutId)
            class OnboardingFullScreen2(layoutId: Int) : FullScreen(layoutId)
        }
    }
}
