/*
 * Keeps a no-argument callback given once to the constructor and runs it each time this wrapper is
 * invoked.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

class CallbackWrapper : Function0<Unit> {
    constructor(callback: Function0<Unit>) : super() {
        this.callback = callback
    }

    val callback: Function0<Unit>
    override fun invoke() {
        this.callback.invoke()
    }
}
