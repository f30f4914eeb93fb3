/*
 * Handles the result of connecting to the install referrer service for a MainV2Activity. After a
 * successful setup it reads the referrer string, logs it to Firebase Analytics under
 * "app_install_referrer" and hands it to the activity. It then marks the referrer as checked in
 * the activity's private preferences. Every path shown ends the client connection, and any
 * response code other than OK only ends it.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.firebase.analytics.FirebaseAnalytics

class InstallReferrerListener : InstallReferrerStateListener {
    private val referrerClient: InstallReferrerClient
    private var context: MainV2Activity

    constructor(referrerClient: InstallReferrerClient, activity: MainV2Activity) {
        this.referrerClient = referrerClient
        this.context = activity
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                val response: ReferrerDetails? = this.referrerClient.installReferrer
                // The referrer can be null when the details are null, and a null value is still
                // logged and posted.
                val referrer: String? = response?.installReferrer

                FirebaseAnalytics.getInstance((this.context)).logEvent(
                    "app_install_referrer",
                    Bundle().apply { putString("value", referrer) })

                context.postReferrer(referrer)
                // The checked flag is written only on this success path, so a non-OK response or a
                // RemoteException leaves it unset.
                this.context.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(
                    MainV2Activity.CHECKED_REFERRER_KEY,
                    true
                ).apply()

                referrerClient.endConnection()
            } catch (e: RemoteException) {
                e.printStackTrace()
                referrerClient.endConnection()
            }
        } else {
            referrerClient.endConnection()
        }
    }

    /**
     * A dropped service connection triggers no action here.
     */
    override fun onInstallReferrerServiceDisconnected() {}
}
