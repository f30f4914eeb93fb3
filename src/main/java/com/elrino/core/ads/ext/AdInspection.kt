package com.elrino.core.ads.ext

/** Tester tools for ads: whether testers get ad unit messages, and the tool a tap opens. */
object AdInspection {
    /** The tester tool asked for. */
    enum class Mode {
        /** Toast the unit id of each shown ad. */
        ToastAdUnitId,

        /** Open the mediation (ad inspector) screen. */
        SelectMediation,
    }

    @set:JvmName("updateEnableMessageForTester")
    var enableMessageForTester: Boolean = false

    fun setEnableMessageForTester(enable: Boolean) {
        enableMessageForTester = enable
    }
}
