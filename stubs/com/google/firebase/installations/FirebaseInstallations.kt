// Stand-in for com.google.firebase.installations.FirebaseInstallations. This is a stand-in with no
// network: the installation id is made up once per process and kept in memory.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/** Stand-in Firebase installation: one id for the app's run. */
class FirebaseInstallations private constructor() {
    private val installationId = UUID.randomUUID().toString().replace("-", "").take(22)

    /** The installation id, at once. */
    val id: Task<String>
        get() = Tasks.forResult(installationId)

    companion object {
        private val shared by lazy { FirebaseInstallations() }

        @JvmStatic
        fun getInstance(): FirebaseInstallations = shared
    }
}
