/*
 * Wraps ConnectivityManager's callback API in a cold Flow, in which each collector registers its
 * own callback for internet-capable networks and unregisters it when collection stops. The flow
 * tracks the set of such networks and reports true while at least one remains. Repeated values are
 * removed, so collectors see only changes.
 */
package com.zenbenix.simplescan.scanpdf.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.core.annotation.Single

/**
 * Tells whether the device has a network that reaches the internet, and when that changes.
 */
@Single
class NetworkMonitor(private val context: Context) {
    /**
     * Emits the current state first, then every change, while collected.
     */
    fun isOnline(): Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // Without the service, the flow emits false once and completes.
        if (connectivityManager == null) {
            trySend(false)
            close()
            return@callbackFlow
        }
        // This is a set because several networks can be available at once; losing one must not
        // report offline while another is still up.
        val networks = mutableSetOf<Network>()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                networks += network
                trySend(true)
            }

            override fun onLost(network: Network) {
                networks -= network
                trySend(networks.isNotEmpty())
            }
        }
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
        // The current state is sent after registering, so a change between the two steps is still
        // delivered; a duplicate state is dropped by distinctUntilChanged.
        trySend(connectivityManager.isCurrentlyConnected())
        // awaitClose keeps the producer alive until the collector cancels, and then unregisters
        // the callback. conflate keeps only the newest value for a slow collector.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged().conflate()

    private fun ConnectivityManager.isCurrentlyConnected(): Boolean =
        activeNetwork
            ?.let(::getNetworkCapabilities)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
