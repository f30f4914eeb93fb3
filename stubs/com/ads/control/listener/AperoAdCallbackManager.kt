// Stand-in for the Apero SDK's AperoAdCallbackManager. This is a stand-in: a list of callbacks
// that forwards each ad event to every registered AperoAdCallback.
package com.ads.control.listener

import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import java.util.concurrent.CopyOnWriteArrayList

/** Stand-in fan-out of ad events to the registered callbacks. */
class AperoAdCallbackManager {
    private val callbacks = CopyOnWriteArrayList<AperoAdCallback>()

    fun registerAdListener(callback: AperoAdCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun unregisterAdListener(callback: AperoAdCallback) {
        callbacks.remove(callback)
    }

    fun invokeAdFailedToLoad(error: ApAdError) = callbacks.forEach { it.onAdFailedToLoad(error) }

    fun invokeNextAction() = callbacks.forEach { it.onNextAction() }
}
