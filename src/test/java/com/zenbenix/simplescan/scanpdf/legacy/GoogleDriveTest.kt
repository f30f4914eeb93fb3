/*
 * Opens the Drive screen with no signed-in account and checks that the account area and the
 * sign-in button are visible. Tapping sign-in must then leave a showing bottom sheet whose
 * tvMessage is the can_not_sign_in string. The main looper is idled after the click so the dialog
 * exists before it is read.
 */
package com.zenbenix.simplescan.scanpdf.legacy

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.views.googledrive.GoogleDriveActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GoogleDriveTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun signedOutDriveOffersSignInAndSaysItCannotSignIn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GoogleDriveActivity::class.java)
        val activity = Robolectric.buildActivity(GoogleDriveActivity::class.java, intent).setup().get()
        val signIn = activity.findViewById<View>(R.id.btnSignIn)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutAccount).visibility)
        assertEquals(View.VISIBLE, signIn.visibility)

        signIn.performClick()
        ShadowLooper.idleMainLooper()

        // The cast fails the test if the latest dialog is of another type.
        val dialog = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.can_not_sign_in), dialog.findViewById<TextView>(R.id.tvMessage)!!.text.toString())
    }
}
