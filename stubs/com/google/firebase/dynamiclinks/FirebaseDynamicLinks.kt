// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (firebase-dynamic-links, not
// served; the service has been shut down). This is a stand-in with no network: the link an app
// was opened with is read from the intent's data itself.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** The link the app was opened with. */
class PendingDynamicLinkData(val link: Uri?)

/** Stand-in dynamic links: the link of an intent is the URI it carries, if any. */
class FirebaseDynamicLinks private constructor() {

    /** The intent's link, or null when it carries none. */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> =
        Tasks.forResult(intent?.data?.let { PendingDynamicLinkData(it) })

    companion object {
        private val shared by lazy { FirebaseDynamicLinks() }

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = shared
    }
}
