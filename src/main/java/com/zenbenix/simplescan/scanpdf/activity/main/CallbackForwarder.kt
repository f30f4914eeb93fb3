/*
 * Holds a no-argument callback and forwards every invoke call straight to it.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

class CallbackForwarder(callback: Function0<Unit>) : Function0<Unit> {
    val callback: Function0<Unit> = callback
    override fun invoke() {
        callback.invoke()
    }

}
