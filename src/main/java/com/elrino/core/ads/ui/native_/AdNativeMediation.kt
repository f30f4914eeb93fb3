package com.elrino.core.ads.ui.native_

/** The ad network that served a native ad: Meta (FACEBOOK) or any other network. */
enum class AdNativeMediation {
    FACEBOOK,
    OTHER,
    ;

    companion object {
        /** The network named by a mediation adapter class name (null: not mediated). */
        fun fromAdapterClassName(className: String?): AdNativeMediation =
            if (className?.contains("facebook", ignoreCase = true) == true) FACEBOOK else OTHER
    }
}
