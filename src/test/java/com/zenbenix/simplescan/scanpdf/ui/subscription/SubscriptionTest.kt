/*
 * Tests the subscription screen's pack list and purchase flow, the settings entry that depends on
 * the subscription, and the banner of an opened file. Billing comes from the AppPurchase
 * singleton, whose static "instance" field is reached by reflection. One test replaces it with
 * PaidBilling, and @After sets the field back to null. buy selects a pack row, waits until it
 * shows as selected, presses Continue and idles the main looper, so the results it posts are in
 * place before the test asserts. Koin is stopped after each test.
 */
package com.zenbenix.simplescan.scanpdf.ui.subscription

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.ads.control.billing.AppPurchase
import com.ads.control.funtion.PurchaseListener
import com.elrino.core.ads.data.SubscriptionRepository
import com.elrino.core.data.model.ProjectType
import com.elrino.core.data.repo.PdfProjectRepository
import com.zenbenix.simplescan.scanpdf.MainActivity
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.awaitUntil
import com.zenbenix.simplescan.scanpdf.clickOn
import com.zenbenix.simplescan.scanpdf.data.prefs.AppPreference
import com.zenbenix.simplescan.scanpdf.texts
import com.zenbenix.simplescan.scanpdf.useRunningKoinInCompose
import com.zenbenix.simplescan.scanpdf.ui.setting.component.ContentSetting
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A private static field, so get and set take null as their receiver.
     */
    private val billingInstance = AppPurchase::class.java.getDeclaredField("instance").apply { isAccessible = true }

    /** Billing that takes every subscription as paid; only tests put it in the stand-in's place. */
    private class PaidBilling : AppPurchase() {
        /**
         * Becomes true only in subscribe, so isPurchased answers false until a purchase is made.
         */
        private var paid = false
        private val listeners = mutableListOf<PurchaseListener>()

        override fun isPurchased() = paid

        override fun addPurchaseListener(listener: PurchaseListener) { listeners += listener }

        override fun removePurchaseListener(listener: PurchaseListener) { listeners -= listener }

        override fun subscribe(activity: Activity, subsId: String) {
            paid = true
            // The listeners are copied first, so a listener that removes itself during its
            // callback does not change the list being iterated. The product ID is passed on
            // unchanged with a fixed token.
            listeners.toList().forEach { it.onProductPurchased(subsId, "token") }
        }
    }

    @After
    fun stop() {
        // Puts the field back to null, so the next test does not see this test's billing object.
        billingInstance.set(null, null)
        stopKoin()
    }

    private fun SubscriptionActivity.packRows(): List<View> {
        val packs = findViewById<RecyclerView>(R.id.rcvPackSubs)!!
        // childCount counts only the row views that are laid out, not the adapter's items.
        awaitUntil { packs.childCount > 0 }
        return (0 until packs.childCount).map(packs::getChildAt)
    }

    private fun SubscriptionActivity.buy(index: Int) {
        val packs = findViewById<RecyclerView>(R.id.rcvPackSubs)!!
        awaitUntil { packs.findViewHolderForAdapterPosition(index) != null }
        packs.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // Continue is pressed only once the row shows as selected.
        awaitUntil { packs.findViewHolderForAdapterPosition(index)?.itemView?.isSelected == true }
        findViewById<View>(R.id.btnContinue)!!.performClick()
        // Runs what the purchase posted to the main thread, such as the toast and any finish,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun buyingAnyPlanLeavesTheUserFreeAndCloseReturns() {
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        val rows = screen.packRows()
        // The pack titles in screen order: weekly, monthly, lifetime.
        assertEquals(
            listOf(R.string.weekly, R.string.monthly, R.string.text_lifetime).map(app::getString),
            rows.map { it.findViewById<TextView>(R.id.tvTitlePack)!!.text.toString() },
        )
        // The benefit adapter's item count, which does not depend on how many rows are laid out.
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.rcvBenefit)!!.adapter!!.itemCount)

        // A subscription and the lifetime in-app product: billing answers unpaid to both.
        for (index in listOf(0, 2)) {
            // Index 0 is the weekly plan and index 2 the lifetime product.
            screen.buy(index)
            assertFalse(get<SubscriptionRepository>(SubscriptionRepository::class.java).isSubscribed().value)
            // Each failed attempt leaves this toast, and the screen stays open.
            assertEquals(app.getString(R.string.message_google_not_login), ShadowToast.getTextOfLatestToast())
            assertFalse(screen.isFinishing)
        }
        screen.findViewById<View>(R.id.ivClose)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPaidPurchaseClosesTheScreenAndThePremiumMarksFollow() {
        // Replaced before any screen is built, so the settings content and the subscription screen
        // both get PaidBilling.
        billingInstance.set(null, PaidBilling())
        ShadowChoreographer.setPaused(true)
        useRunningKoinInCompose()
        val settings = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        settings.setContent { KoinAndroidContext { ContentSetting(onItemClick = {}) } }
        val texts = { settings.window.decorView.texts() }
        val cancelSubscription = app.getString(R.string.text_cancel_subscription)
        awaitUntil(texts) { texts().isNotEmpty() }
        // Before any purchase, the settings content does not offer to cancel.
        assertFalse(cancelSubscription in texts())

        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        // Index 1 is the monthly plan. subscribe marks it paid and notifies the listeners, after
        // which the screen finishes with RESULT_OK.
        screen.buy(1)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The settings content, which is still shown, picks up the new subscription state without
        // being rebuilt.
        awaitUntil(texts) { cancelSubscription in texts() }
    }

    @Test
    fun withNoAdAnOpenedFileShowsWithoutItsBanner() {
        runBlocking {
            get<AppPreference>(AppPreference::class.java).finishFirstOpenApp()
            val repository = get<PdfProjectRepository>(PdfProjectRepository::class.java)
            val id = repository.newPdfProject("Receipt", ProjectType.DOCUMENTS, null, emptyList(), null).getOrNull()!!
            // The project is created and saved before MainActivity starts, so home lists it as
            // "Receipt".
            repository.saveProject(id)
        }
        ShadowChoreographer.setPaused(true)
        useRunningKoinInCompose()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = main.window.decorView
        awaitUntil({ root.texts() }) { "Receipt" in root.texts() }
        // findViewById on the activity searches its whole view tree, so null in the wait below
        // means that no view with the ads library's banner_container ID is attached.
        root.clickOn("Receipt")
        // The opened file shows, its banner place gone once no ad loads.
        awaitUntil({ root.texts() }) {
            "Share" in root.texts() && main.findViewById<View>(com.elrino.core.ads.R.id.banner_container) == null
        }
    }
}
