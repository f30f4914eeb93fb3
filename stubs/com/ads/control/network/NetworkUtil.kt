// Stand-in for the Apero SDK's NetworkUtil. This is a stand-in: a real connectivity check.
package com.ads.control.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Stand-in network helper: asks ConnectivityManager whether an internet network is active. */
object NetworkUtil {
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
