// Stand-in for the Firebase Analytics KTX extension (com.google.firebase.analytics.ktx). This is a
// stand-in: Firebase.analytics is the same in-memory analytics as FirebaseAnalytics.getInstance.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The app's analytics. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.shared()
