/*
 * Handles the result of the install-referrer connection that
 * MainV2Activity.registerReferrerListener opens on its executor. On success it reads the referrer
 * and logs it to Firebase Analytics. It then hands the referrer to MainV2Activity.postReferrer and
 * stores CHECKED_REFERRER_KEY in the activity's preferences.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import android.content.Context
import android.os.RemoteException
import androidx.core.content.edit
import androidx.core.os.bundleOf
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.analytics.FirebaseAnalytics

class ReferrerStateListener internal constructor(
    private val mReferrerClient: InstallReferrerClient,
    private val activity: MainV2Activity
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            // Only here is the flag stored; any other response leaves the flag unset, so the next
            // launch retries. Every response ends the connection.
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val response = mReferrerClient.installReferrer
                    // The safe call lets a missing response through, so a null referrer is logged
                    // and posted.
                    val referrer = response?.installReferrer

                    // Log lên Firebase Analytics
                    FirebaseAnalytics.getInstance(activity).logEvent("app_install_referrer",
                        bundleOf("value" to referrer))
                    activity.postReferrer(referrer)
                    activity.getPreferences(Context.MODE_PRIVATE).edit {
                        putBoolean(
                            MainV2Activity.CHECKED_REFERRER_KEY,
                            true
                        )
                    }

                    // Kết thúc kết nối
                    mReferrerClient.endConnection()
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    mReferrerClient.endConnection()
                }
            }
            else -> mReferrerClient.endConnection()
        }
    }

    /**
     * A dropped connection is ignored: nothing is stored or retried from here.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
