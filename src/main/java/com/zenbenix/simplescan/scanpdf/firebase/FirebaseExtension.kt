/*
 * Stores user feedback in the Firebase Realtime Database as a Feedback record with the text,
 * rating, device model and locale country.
 */
package com.zenbenix.simplescan.scanpdf.firebase

import android.os.Build
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import java.util.Locale

class FirebaseExtension {
    companion object {
        val TAG = "FirebaseExtension"

        val KEY_VALUE_FEEDBACK = "feedback"
        fun sendFeedback(description: String?, rate: Float) {
            val myRef = Firebase.database.getReference(KEY_VALUE_FEEDBACK)
            // push() creates a new unique child key, so repeated submissions never overwrite each
            // other.
            val key = myRef.push().key
            val feedbackModel = Feedback(description, rate, Build.MODEL, Locale.getDefault().country)
            key.toString() + "  --  " + Gson().toJson(feedbackModel)
            myRef.child(key!!).setValue(feedbackModel)
        }
    }
}
