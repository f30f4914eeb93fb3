// Stand-in for com.google.firebase.database.FirebaseDatabase (Realtime Database). This is a
// stand-in with no network: an in-memory tree of values keyed by path.
package com.google.firebase.database

import java.util.concurrent.ConcurrentHashMap

/** Stand-in realtime database: values live in memory, keyed by their full path. */
class FirebaseDatabase private constructor() {
    internal val values = ConcurrentHashMap<String, Any?>()

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, path.trim('/'))

    fun getReference(): DatabaseReference = DatabaseReference(this, "")

    companion object {
        private val sharedInstance by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = sharedInstance
    }
}
