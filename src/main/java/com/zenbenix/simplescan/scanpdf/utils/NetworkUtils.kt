package com.zenbenix.simplescan.scanpdf.utils

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zenbenix.simplescan.scanpdf.DocscanApplication

/**
 * One-off network checks for code without a context at hand.
 */
object NetworkUtils {
    /**
     * True when the active network reaches the internet right now.
     */
    fun isOnline(): Boolean {
        val connectivityManager = DocscanApplication.instance
            .getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivityManager.activeNetwork
            ?.let(connectivityManager::getNetworkCapabilities) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
