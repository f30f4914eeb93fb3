package com.elrino.firstopen.template1

import com.elrino.firstopen.core.ads.config.NativeConfig

/** The language (LFO) screens of the first-open flow. */
object FOLanguage {
    /** Native ad slots of the language screens. */
    sealed class Native(nativeConfig: NativeConfig) : FONative(nativeConfig) {
        class NativeLanguage1(nativeConfig: NativeConfig) : Native(nativeConfig)
        class NativeLanguage2(nativeConfig: NativeConfig) : Native(nativeConfig)
        class NativeLanguage3(nativeConfig: NativeConfig) : Native(nativeConfig)
    }
}
