// Stand-in for the Realtime Database KTX entry point (Firebase.database). This is a stand-in: it
// returns the in-memory stand-in FirebaseDatabase.
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

/** The app's database instance. */
val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
