// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration. This is a
// stand-in: removing it unregisters the listener.
package com.google.firebase.remoteconfig

/** Stand-in handle of a registered real-time listener. */
fun interface ConfigUpdateListenerRegistration {
    fun remove()
}
