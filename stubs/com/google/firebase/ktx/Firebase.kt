// Stand-in for com.google.firebase.ktx.Firebase (Firebase KTX entry point). This is a stand-in:
// the receiver of the product extension properties (remoteConfig, database).
package com.google.firebase.ktx

/** Stand-in Firebase KTX entry point. */
object Firebase
