// Stand-in for the Firebase analytics ParametersBuilder (KTX event parameter builder). This is a
// stand-in: it fills a Bundle.
package com.google.firebase.analytics

import android.os.Bundle

/** Stand-in builder of analytics event parameters. */
class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)

    fun param(key: String, value: Double) = bundle.putDouble(key, value)
}
