/*
 * Opens the two premium screens and the subscription screen the way the app launches them, presses
 * the buy button on each, and checks that nothing was purchased. Each screen must stay open, and
 * every purchase store must report unpaid. Both premium activities are built from the one intent
 * that PremiumActivityV1.launch started, with only its target class swapped. Each tap idles the
 * main looper so that work posted by the click runs before the checks.
 */
package com.zenbenix.simplescan.scanpdf.legacy

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.billing.AppPurchase
import com.facebook.internal.FacebookInitProvider
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.activity.iap.PremiumActivity
import com.zenbenix.simplescan.scanpdf.activity.iap.PremiumActivityV1
import com.zenbenix.simplescan.scanpdf.activity.subscription.SubscriptionActivity
import com.zenbenix.simplescan.scanpdf.awaitUntil
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {
    @After
    fun stop() = stopKoin()

    /**
     * Idling the main looper runs the handlers the click posted, so the checks after a tap see
     * what the click caused.
     */
    private fun Activity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Four separate holders of purchase state are checked, two AppPurchase classes and two
     * PremiumManager classes, and all must say not purchased.
     */
    private fun assertUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        assertFalse(AppPurchase.getInstance().isPurchased())
        assertFalse(com.ads.control.AppPurchase.getInstance().isPurchased(app))
        assertFalse(billing.PremiumManager.getInstance().isPurchased(app))
        assertFalse(premium.PremiumManager.getInstance().isPurchased(app))
    }

    @Test
    fun buyingOnThePremiumAndSubscriptionScreensLeavesTheAppUnpaid() {
        // The system starts the app's content providers, Facebook's among them; Robolectric doesn't.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The home's crown opens the premium screen through PremiumActivityV1.launch.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        PremiumActivityV1.launch(home, "", false, "click_x", "click_subscribe", "success_year", "success_month")
        // The intent that launch started is read back from the home activity's shadow and reused
        // for both premium screens.
        val premiumIntent = shadowOf(home).nextStartedActivity
        for (type in listOf(PremiumActivity::class.java, PremiumActivityV1::class.java)) {
            // setClass retargets the same intent object, so both premium activities get identical
            // extras.
            val premium = Robolectric.buildActivity(type, premiumIntent.setClass(home, type)).setup().get()
            premium.tap(R.id.btnContinue)
            assertFalse(premium.isFinishing)
            assertUnpaid()
        }

        // The home's top bar icon opens the subscription screen (startFromMain).
        SubscriptionActivity.start(home, fromTopBar = true)
        val subscription = Robolectric.buildActivity(SubscriptionActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        val plans = subscription.findViewById<RecyclerView>(R.id.planList)!!
        // The plan list fills after setup, so the test waits for a row before clicking the first
        // one and then Buy.
        awaitUntil { plans.childCount > 0 }
        plans.getChildAt(0).performClick()
        subscription.tap(R.id.buyButton)
        // Buy must neither close the screen nor mark anything as purchased.
        assertFalse(subscription.isFinishing)
        assertUnpaid()
    }
}
